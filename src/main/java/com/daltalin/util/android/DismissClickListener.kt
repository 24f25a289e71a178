/*
 * Dialog button listener that ignores the dialog and the pressed button and only runs the given
 * callback.
 */
package com.daltalin.util.android

import android.content.DialogInterface

class DismissClickListener(private val onDismiss: ()->Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        onDismiss()
    }
}
