package com.daltalin.madrasa.classes

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import com.daltalin.madrasa.Student

/**
 * Displays a student's name on a single line, ellipsized when too long.
 */
@Composable
internal fun AttendanceNameText(
    student: Student,
) = Text(
    text = student.name,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
    style = ClassScreen.largeTextStyle
)
