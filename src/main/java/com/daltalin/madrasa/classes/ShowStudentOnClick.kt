package com.daltalin.madrasa.classes

import androidx.activity.compose.ManagedActivityResultLauncher
import com.daltalin.madrasa.Student
import kotlin.jvm.internal.Lambda

/**
 * Click handler bound to one student.
 */
internal class ShowStudentOnClick(
    private val showStudentLauncher: ManagedActivityResultLauncher<Student, Unit>,
    private val student: Student,
) : Lambda<Unit>(0), () -> Unit {
    /**
     * Launches with the captured student, so each row opens its own record.
     */
    override fun invoke(): Unit = showStudentLauncher.launch(student)
}
