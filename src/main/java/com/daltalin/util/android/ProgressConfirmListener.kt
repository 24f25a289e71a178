/*
 * Dialog button listener that shows a non-cancelable progress dialog and runs the suspending
 * confirm action on the main dispatcher. When that action returns, it calls the dismiss callback
 * and closes the progress dialog.
 */
package com.daltalin.util.android

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ProgressConfirmListener(
    private val context: Context,
    private val progressMessage: String,
    private val onConfirm: suspend ()->Unit,
    private val onDismiss: ()->Unit
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        ProgressDialog(context).apply {
            setMessage(progressMessage)
            // Blocks back-press dismissal while onConfirm is still running.
            setCancelable(false)
            show()
            GlobalScope.launch(Dispatchers.Main) {
                onConfirm()
                onDismiss()
                // Inside apply, this dismiss() closes the ProgressDialog, not the dialog that was
                // clicked.
                dismiss()
            }
        }
    }
}
