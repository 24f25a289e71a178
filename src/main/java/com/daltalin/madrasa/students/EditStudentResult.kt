/*
 * Applies the edit screen's result: a returned student replaces the view model's student, while
 * null leaves it unchanged.
 */
package com.daltalin.madrasa.students

import com.daltalin.madrasa.Student

internal class EditStudentResult(
    private val viewModel: StudentViewModel
) : (Student?) -> Unit {
    override fun invoke(result: Student?) {
        result?.let {
            viewModel.student.value = it
        }
    }
}
