/*
 * Writes a chosen year and day into the two shared states, which RecitationsListContent and
 * ReciteAction read to filter and date recitations.
 */
package com.daltalin.madrasa.classes

import androidx.compose.runtime.MutableState

class YearDayChangeHandler(
    val yearState: MutableState<Int>,
    val dayState: MutableState<Int>,
) : (Int, Int) -> Unit {

    override fun invoke(year: Int, day: Int) {
        yearState.value = year
        dayState.value =  day
    }
}
