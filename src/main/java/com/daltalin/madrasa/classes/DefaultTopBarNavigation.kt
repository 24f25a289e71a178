/*
 * Supplies the top bar's navigation slot as a composable: one back action with the shared back
 * icon and a localized label, whose click goes to the navigator's onBack.
 */
package com.daltalin.madrasa.classes

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.daltalin.madrasa.ServiceLocator

import com.daltalin.madrasa.R
import com.daltalin.util.compose.Action
import com.daltalin.util.compose.Navigator2

internal class DefaultTopBarNavigation(
    private val navigator: Navigator2<Unit>
) {

    @Composable
    operator fun invoke() {
        // Leaves through onBack(), while deleting a class ends through onFinish(Unit) instead.
        Action(
            ServiceLocator.backIcon,
            stringResource(R.string.action_back),
            { navigator.onBack() }
        )
    }
}
