/*
 * Fills the multi button: when expandedState is true it shows a Close icon, otherwise it calls
 * fabContent with the low slot of the outer flags. Each branch sits in its own replaceable group
 * with a distinct key, so switching branches replaces one group's content with the other.
 */
package com.daltalin.util.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class MultiFloatingActionButtonIconContent(
    private val fabContent: (Composer, Int) -> Unit,
    private val dirty: Int,
    private val expandedState: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and
                    11 != 2) || !composer.skipping
        ) {
            // Reading the state here makes this lambda redraw whenever ToggleExpandedAction flips
            // it.
            if (this.expandedState.value) {
                composer.startReplaceableGroup(-862027428)
                Icon(
                    Icons.Filled.Close,
                    contentDescription = "Close",
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-862027361)
                this.fabContent(composer, dirty and 14)
                composer.endReplaceableGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
