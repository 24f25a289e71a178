/*
 * Shows the view model's class name as the top bar title.
 */
package com.daltalin.madrasa.classes

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class DefaultTopBarTitle(
    private val viewModel: ClassViewModel
) {

    @Composable
    operator fun invoke() {
        Text(text = viewModel.clazz.name)
    }
}
