/*
 * Click handler bound to one student. Invoking it launches showStudentLauncher with that student,
 * so each list row built in StudentListItemContent gets its own instance.
 */
package com.daltalin.madrasa.classes

import androidx.activity.compose.ManagedActivityResultLauncher
import com.daltalin.madrasa.Student

internal class ShowStudentOnClick(
    private val showStudentLauncher: ManagedActivityResultLauncher<Student, Unit>,
    private val student: Student,
) : () -> Unit {
    override fun invoke(): Unit = showStudentLauncher.launch(student)
}
