/*
 * Checks that the date bar's previous-day and next-day steps roll across year ends, including
 * 2024's leap day 366.
 */
package com.daltalin.madrasa.classes

import org.junit.Assert.assertEquals
import org.junit.Test

class DateBarTest {
    /**
     * Passes the handler factory a recorder for the (year, day) pair it reports, then invokes the
     * returned action once.
     */
    private fun step(handler: ((Int, Int) -> Unit) -> () -> Unit): Pair<Int, Int> {
        var date = 0 to 0
        handler { year, day -> date = year to day }()
        return date
    }

    @Test
    fun theDayStepsAcrossTheYearsEnd() {
        assertEquals(2023 to 365, step { DateBarPreviousDay(2024, 1, it) })
        assertEquals(2025 to 1, step { DateBarNextDay(2024, 366, it) })
        assertEquals(2024 to 366, step { DateBarNextDay(2024, 365, it) })
    }
}
