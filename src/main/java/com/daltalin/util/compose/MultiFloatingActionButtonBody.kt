/*
 * Lays out an end-aligned column: an expandable section appears above a floating action button
 * that opens and closes it. A remembered MutableState<Boolean> is shared by three readers. This
 * body reads it to decide whether to show expandedContent, ToggleExpandedAction flips it on click,
 * and MultiFloatingActionButtonIconContent reads it to choose the icon. Bit 1 of default stands
 * for a missing fabContent and bit 2 for a missing expandedContent. These are replaced by the
 * shared default lambdas before use. As in the mini button, the change flags decide whether to run
 * or skip, and a restart copy is registered at the end.
 */
package com.daltalin.util.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment

internal class MultiFloatingActionButtonBody(
    private val fabContent: (Composer, Int) -> Unit,
    private val expandedContent: (Composer, Int) -> Unit,
    private val changed: Int,
    private val default: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(parentComposer: Composer, force: Int) {
        var fabContent = this.fabContent
        var expandedContent = this.expandedContent
        val changed = this.changed or 1
        val default = this.default
        val composer = parentComposer.startRestartGroup(-871957248)
        // Bits of `default` mark arguments the caller left out; those count as unchanged.
        val dirty =
            (if (default and 1 != 0) {
                changed or 6
            } else if (changed and 14 == 0) {
                // fabContent's slot uses mask 14. A zero slot makes the composer compare the
                // value, writing 4 if it changed and 2 if not.
                changed or if (composer.changed(this.fabContent)) 4 else 2
            } else {
                changed
            })
                .let {
                    // 48 fills the expandedContent slot (mask 112) in the same way that 6 fills
                    // the fabContent slot.
                    if (default and 2 != 0) it or 48
                    else if (changed and 112 == 0) it or if (composer.changed(this.expandedContent)) 32 else 16
                    else it
                }
        // Only two slots count here: the unchanged values 2 and 16 add up to 18 under mask 91.
        if (dirty and 91 != 18 || !composer.skipping) {
            // Defaults are swapped in only on the running branch. The swapped-in lambdas are also
            // what the restart copy stores.
            if (default and 1 != 0) {
                fabContent = `ComposableSingletons$FloatingActionButtonKt`.defaultFabContent
            }
            if (default and 2 != 0) {
                expandedContent = `ComposableSingletons$FloatingActionButtonKt`.defaultExpandedContent
            }
            // The state starts collapsed and is remembered, so it survives recomposition. The
            // click action and the icon content receive this same instance.
            val expandedState = remember { mutableStateOf(false) }
            Column(
                horizontalAlignment = Alignment.End,
            ) {
                // Column stacks its children from top to bottom, so when the state is true the
                // expanded section is drawn above the button.
                if (expandedState.value) {
                    // Shifting right by 3 and masking with 14 moves expandedContent's slot down,
                    // so 16 becomes 2.
                    expandedContent(composer, dirty shr 3 and 14)
                }
                FloatingActionButton(
                    onClick = remember(expandedState) {
                        ToggleExpandedAction(expandedState)
                    },
                    content = composableLambda(
                        composer,
                        -1034958344,
                        true,
                        MultiFloatingActionButtonIconContent(
                            fabContent,
                            dirty,
                            expandedState,
                        ),
                    ) as @Composable () -> Unit,
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
        val endRestartGroup = composer.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(
                MultiFloatingActionButtonBody(
                    fabContent = fabContent,
                    expandedContent = expandedContent,
                    changed = changed,
                    default = default,
                )
            )
        }
    }
}
