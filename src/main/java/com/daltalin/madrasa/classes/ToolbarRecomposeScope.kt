/*
 * Composable-shaped function object that re-renders Toolbar for the held view model.
 */
package com.daltalin.madrasa.classes

import androidx.compose.runtime.Composer

internal class ToolbarRecomposeScope(private val viewModel: ClassesViewModel) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        Toolbar(viewModel)
    }
}
