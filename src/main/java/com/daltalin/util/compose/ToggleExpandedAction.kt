/*
 * Inverts the shared expanded flag on each call and serves as the button's onClick action.
 */
package com.daltalin.util.compose

import androidx.compose.runtime.MutableState

internal class ToggleExpandedAction(
    private val expandedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        this.expandedState.value = !(this.expandedState.value)
    }
}
