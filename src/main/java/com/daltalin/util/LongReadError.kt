/*
 * Invoking it always throws EOFException for a Long read cut short.
 */
package com.daltalin.util

import java.io.EOFException

internal object LongReadError : () -> Nothing {
	override fun invoke(): Nothing = throw EOFException("The end of the stream was reached before a Long could be fully read")
}
