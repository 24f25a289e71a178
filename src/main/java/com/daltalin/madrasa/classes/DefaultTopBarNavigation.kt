package com.daltalin.madrasa.classes

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import common.ServiceLocator

import com.daltalin.madrasa.R
import com.daltalin.util.compose.IconActionButton
import com.daltalin.util.compose.Navigator

internal class DefaultTopBarNavigation(
    private val navigator: Navigator<Unit>
) {

    @Composable
    operator fun invoke() {
        // Leaves through back(), while deleting a class ends through finishWith(Unit) instead.
        IconActionButton(
            ServiceLocator.backIcon(),
            stringResource(R.string.action_back),
            { navigator.back() }
        )
    }
}
