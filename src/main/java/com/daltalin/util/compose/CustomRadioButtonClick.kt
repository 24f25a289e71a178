/*
 * Wraps a click lambda in an object that forwards each call to it.
 */
package com.daltalin.util.compose

internal class CustomRadioButtonClick(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
