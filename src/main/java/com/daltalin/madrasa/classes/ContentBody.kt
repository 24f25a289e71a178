/*
 * Function object taking padding values that draws Classes inside a padded Box.
 */
package com.daltalin.madrasa.classes

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class ContentBody(private val viewModel: ClassesViewModel): (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(it: PaddingValues, composer: Composer, i: Int) {
        // The incoming padding insets the list by whatever space the caller reserves.
        Box(modifier = Modifier.padding(it)) { Classes(viewModel) }
    }
}
