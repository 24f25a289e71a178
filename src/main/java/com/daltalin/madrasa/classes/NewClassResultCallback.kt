/*
 * Reloads the class list via load(true) only when the result is true; false changes nothing.
 */
package com.daltalin.madrasa.classes

internal class NewClassResultCallback(private val viewModel: ClassesViewModel): (Boolean) -> Unit {
    override fun invoke(shouldAdd: Boolean) {
        if (shouldAdd) {
            viewModel.classes.load(true)
        }
    }
}
