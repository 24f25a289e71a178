/*
 * Wraps a call to ClassScreen.DefaultTopBar in a composable function object that holds the screen,
 * view model, navigator and an int, so the call can be replayed later with the caller's composer.
 */
package com.daltalin.madrasa.classes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.daltalin.util.compose.Navigator2

class DefaultTopBarRecompose(
    val screen: ClassScreen,
    val viewModel: ClassViewModel,
    val navigator: Navigator2<Unit>,
    val value: Int,
) : @Composable (composer: Composer?, changed: Int) -> Unit {

    @Composable
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        screen.DefaultTopBar(viewModel, navigator, composer, value or 0b1)
    }
}
