/*
 * Checks how Loadable values merge under +: Loading beats a Failure on either side, two Loaded
 * values pair their contents left to right, and two failures become one that keeps the left
 * message and whose reload runs the left retry before the right.
 */
package com.daltalin.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class LoadableTest {
    @Test
    fun loadingOutranksFailureAndLoadedPairsUp() {
        val failure = Loadable.Failure("broken") {}
        assertSame(Loadable.Loading, Loadable.Loading + failure)
        assertSame(Loadable.Loading, failure + Loadable.Loading)
        assertEquals(Loadable.Loaded(1 to "a"), Loadable.Loaded(1) + Loadable.Loaded("a"))
    }

    @Test
    fun aFailureKeepsTheFirstMessageAndRetriesBothSides() {
        val retried = mutableListOf<String>()
        val first = Loadable.Failure("first") { retried += "first" }
        val second = Loadable.Failure("second") { retried += "second" }
        val both = (first + second) as Loadable.Failure
        assertEquals("first", both.message)
        both.reload()
        assertEquals(listOf("first", "second"), retried)
        // With a Loaded on the left, the result is the right failure, carrying its message.
        assertEquals("second", ((Loadable.Loaded(1) + second) as Loadable.Failure).message)
    }
}
