package com.daltalin.madrasa.classes

import androidx.compose.runtime.MutableState

/**
 * Returns a callback that stores the selected year and day.
 */
private fun SetYearDay(
    yearState: MutableState<Int>,
    dayState: MutableState<Int>,
): (Int, Int) -> Unit {
    // Both values are written on every call, so year and day change together.
    return { year, day ->
        yearState.value = year
        dayState.value = day
    }
}
