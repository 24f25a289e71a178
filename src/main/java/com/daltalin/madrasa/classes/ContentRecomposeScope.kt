/*
 * Composable-shaped function object that renders Content for the held view model.
 */
package com.daltalin.madrasa.classes

import androidx.compose.runtime.Composer

internal class ContentRecomposeScope(private val viewModel: ClassesViewModel) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        Content(viewModel)
    }
}
