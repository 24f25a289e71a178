/*
 * Opens the edit screen with the view model's current student; the !! throws if no student is set
 * at that moment.
 */
package com.daltalin.madrasa.students

import androidx.activity.compose.ManagedActivityResultLauncher
import com.daltalin.madrasa.Student

internal class EditStudentAction(
    private val editStudentLauncher: ManagedActivityResultLauncher<Student, Student?>,
    private val viewModel: StudentViewModel
) : () -> Unit{
    override fun invoke() {
        editStudentLauncher.launch(viewModel.student.value!!)
    }
}
