/*
 * Renders the class's students as a numbered list, each paired with its attendance record for the
 * selected year and day, and hands the caller the tapped student with the chosen status. An empty
 * student list shows a message instead of the list.
 */
package com.daltalin.madrasa.classes

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.daltalin.madrasa.Attendance
import com.daltalin.madrasa.R
import com.daltalin.madrasa.Student
import com.daltalin.util.compose.Message

@Composable
internal fun AttendancesContent(
    students: List<Student>,
    attendances: List<Attendance>,
    year: Int,
    day: Int,
    onAttendanceClick: (Student, Boolean?) -> Unit
) {
    // Only the attendances of the selected date are shown
    val attendanceList = attendances.filter { it.year == year && it.day == day }
    if (students.isEmpty()) {
        Message(stringResource(R.string.message_no_students))
    } else {
        LazyColumn {
            items(students.size) { index ->
                val student = students[index]
                // find takes the first record matching this student, or null when none exists for
                // that day.
                val studentAttendance =
                    attendanceList.find { it.studentId == student.id }
                AttendanceItem(student, index + 1, studentAttendance) { status ->
                    onAttendanceClick(student, status)
                }
            }
        }
    }
}
