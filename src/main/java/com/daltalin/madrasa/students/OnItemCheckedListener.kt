/*
 * Closes the dialog on click and reports the clicked position counted from one, so item 0 is
 * reported as 1.
 */
package com.daltalin.madrasa.students

import android.content.DialogInterface

class OnItemCheckedListener(val onItemChecked: (Int) -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        onItemChecked(which + 1)
    }
}
