/*
 * Composable that adds one toolbar Action with a localized content description. Tapping it
 * launches newClassLauncher.
 */
package com.daltalin.madrasa.classes

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.daltalin.madrasa.R
import com.daltalin.util.compose.Action

import kotlin.reflect.p

internal class ToolbarActions(
    private val newClassLauncher: ManagedActivityResultLauncher<Unit, Boolean>
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val icon = p.P()
        val contentDescription = stringResource(id = R.string.action_new_class)
        // Unit is the launcher's only input. Its Boolean result goes to the callback registered
        // with that launcher.
        val onClick = { newClassLauncher.launch(Unit) }
        Action(icon, contentDescription, onClick)
    }
}
