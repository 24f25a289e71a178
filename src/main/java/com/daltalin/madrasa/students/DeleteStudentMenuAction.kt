/*
 * Click handler that reads the confirmation dialog's title, message and progress text from string
 * resources. It then hands them to confirmAndRun along with the delete step and the no-op cancel.
 */
package com.daltalin.madrasa.students

import android.content.Context
import com.daltalin.madrasa.R
import com.daltalin.util.compose.Navigator2
import com.daltalin.util.compose.confirmAndRun

internal class DeleteStudentMenuAction(
    private val context: Context,
    private val viewModel: StudentViewModel,
    private val navigator: Navigator2<Unit>
) : () -> Unit {
    override fun invoke() {
        val title = context.getString(R.string.action_delete)
        val message = context.getString(R.string.message_confirm_delete_student)
        val progressMessage = context.getString(R.string.action_deleting)
        // Each click builds a new DeleteStudentAction around the same view model and navigator.
        confirmAndRun(
            context,
            title,
            message,
            progressMessage,
            DeleteStudentAction(viewModel, navigator),
            DeleteCancelAction
        )
    }
}
