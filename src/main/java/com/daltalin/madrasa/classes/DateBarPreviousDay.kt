/*
 * Moves a year and day-of-year pair back one day and reports the result, relying on Calendar's
 * lenient rollover to turn day 0 into the last day, 365 or 366, of the previous year.
 */
package com.daltalin.madrasa.classes

import java.util.Calendar

internal class DateBarPreviousDay(
    private val year: Int,
    private val day: Int,
    private val onDateChanged: (Int, Int) -> Unit
) : () -> Unit {

    override fun invoke() {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.DAY_OF_YEAR, day - 1)
        }
        val year = calendar.get(Calendar.YEAR)
        val day = calendar.get(Calendar.DAY_OF_YEAR)
        onDateChanged(year, day)
    }
}
