/*
 * Handles back presses for the student screen: while any rows are selected it clears the
 * selection, and only a null or empty selection navigates back.
 */
package com.daltalin.madrasa.students

import com.daltalin.util.compose.Navigator2

internal class BackActionOnBack(
    private val selected: Set<Long>?,
    private val clearSelection: () -> Unit,
    private val navigator: Navigator2<Unit>
) : () -> Unit {
    override fun invoke() {
        if (!selected.isNullOrEmpty()) {
            clearSelection()
        } else {
            navigator.onBack()
        }
    }
}
