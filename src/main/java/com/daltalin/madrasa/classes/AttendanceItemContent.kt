package com.daltalin.madrasa.classes

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import com.daltalin.madrasa.Attendance
import com.daltalin.madrasa.Student

/**
 * One row of the attendance list: number, name and the attendance buttons.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AttendanceItem(
    student: Student,
    number: Int,
    attendance: Attendance?,
    onPresentChange: (Boolean?) -> Unit,
) = ListItem(
    headlineContent = { AttendanceNameText(student) },
    leadingContent = { AttendanceNumberText(number) },
    trailingContent = {
        AttendanceCard(
            attendance,
            onPresentChange,
        )
    }
)
