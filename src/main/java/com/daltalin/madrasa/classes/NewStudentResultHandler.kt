/*
 * Handles the result of the new-student flow: a null result does nothing, otherwise reload(false)
 * is called on both dialog states and on the recitations of the view model.
 */
package com.daltalin.madrasa.classes

import com.daltalin.madrasa.Student

class NewStudentResultHandler(
    val viewModel: ClassViewModel
) : (Student?) -> Unit {
    override fun invoke(result: Student?) {
        if (result != null) {
            viewModel.run {
                studentDialogOpen.reload(false)
                recitationDialogOpen.reload(false)
                recitations.reload(false)
            }

        }
    }
}
