/*
 * Composable-shaped function object that draws Toolbar for the held view model.
 */
package com.daltalin.madrasa.classes

import androidx.compose.runtime.Composer

internal class ContentTopBar(
    private val viewModel: ClassesViewModel
): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        Toolbar(viewModel)
    }
}
