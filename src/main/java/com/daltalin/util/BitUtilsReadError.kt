/*
 * Throws EOFException, naming the expected byte count, when a read ends early.
 */
package com.daltalin.util

import java.io.EOFException

internal class BitUtilsReadError(private val bytes: Int) : () -> Nothing {
	override fun invoke(): Nothing = throw EOFException("The end of the stream was reached before a $bytes byte(s) could be read")
}
