/*
 * Composable-shaped function object that re-renders Classes for the held view model.
 */
package com.daltalin.madrasa.classes

import androidx.compose.runtime.Composer

internal class ClassesRecomposeScope(private val viewModel: ClassesViewModel): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        Classes(viewModel)
    }
}
