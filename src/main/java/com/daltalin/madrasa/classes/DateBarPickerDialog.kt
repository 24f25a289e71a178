/*
 * Shows a DatePicker inside an AlertDialog. On OK, it turns the picked year, month and day of
 * month into a day of year before reporting the date. Cancel only closes the dialog.
 */
package com.daltalin.madrasa.classes

import android.app.AlertDialog
import android.content.Context
import android.widget.DatePicker

import com.daltalin.madrasa.R

import java.util.Calendar

internal class DateBarPickerDialog(
    private val context: Context,
    private val onDateChanged: (Int, Int) -> Unit
) : () -> Unit {

    override fun invoke() {
        val picker = DatePicker(context)
        val dialog = AlertDialog.Builder(context).setView(picker)
        dialog.setPositiveButton(R.string.action_ok) { _, _ ->
            val calendar = Calendar.getInstance().apply {
                set(Calendar.YEAR, picker.year)
                set(Calendar.MONTH, picker.month)
                set(Calendar.DAY_OF_MONTH, picker.dayOfMonth)
            }
            val year = picker.year
            val day = calendar.get(Calendar.DAY_OF_YEAR)
            onDateChanged(year, day)
        }
        dialog.setNegativeButton(R.string.action_cancel, null).show()
    }
}
