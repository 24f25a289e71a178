/*
 * Fills the screen's overflow menu with a single delete entry whose click runs a
 * DeleteClassConfirmation built from the context, view model and navigator.
 */
package com.daltalin.madrasa.classes

import android.content.Context
import androidx.compose.runtime.Composable
import com.daltalin.util.compose.Navigator2
import com.daltalin.util.compose.OverflowMenuItem
import com.daltalin.util.compose.OverflowMenuScope

internal class OverflowMenuContent(
    private val context: Context,
    private val viewModel: ClassViewModel,
    private val navigator: Navigator2<Unit>
) {

    @Composable
    operator fun invoke(
        scope: OverflowMenuScope,
    ) {
        // A new DeleteClassConfirmation is created each time this runs, so it always gets this
        // object's current context, view model and navigator.
        scope.OverflowMenuItem(
            text = deleteLabel,
            onClick = DeleteClassConfirmation(context, viewModel = viewModel, navigator = navigator),
            leadingIcon = deleteIcon
        )
    }
}
