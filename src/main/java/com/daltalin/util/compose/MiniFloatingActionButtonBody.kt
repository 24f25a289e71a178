/*
 * Lays out a row holding a label, an 8dp gap, a 40dp floating action button that runs onClick and
 * draws content inside, and a trailing 8dp gap, then adds a 10dp spacer below the row. The invoke
 * method first builds per-argument change flags, then either runs this layout or skips to the end
 * of its group. Finally it registers a new body holding the same arguments as the restart scope,
 * so the runtime can call it again later. The button's inner content goes through
 * MiniFloatingActionButtonContentLambda, which receives the full dirty word and takes out the
 * content slot itself.
 */
package com.daltalin.util.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class MiniFloatingActionButtonBody(
    private val label: (Composer, Int) -> Unit,
    private val content: (Composer, Int) -> Unit,
    private val onClick: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(parentComposer: Composer, force: Int) {
        // This local shadows the field and has bit 0 set. This adjusted value, not the field, is
        // the one passed to the restart copy.
        val changed = changed or 1
        val composer = parentComposer.startRestartGroup(1640845446)
        // Merge the caller's change flags with this composer's own comparisons.
        val dirty =
            (if (changed and 14 == 0) {
                // Each argument owns a three-bit slot: label uses mask 14, content uses 112 (14
                // shl 3) and onClick uses 896 (14 shl 6). A zero slot means the caller gave no
                // verdict, so the composer compares the value. It writes 4 if the value differs or
                // 2 if it matches, so an unchanged label yields 2.
                changed or (if (composer.changed(this.label)) 4 else 2)
            } else {
                changed
            }).let {
                if (changed and 112 == 0) {
                    it or if (composer.changed(this.content)) 32 else 16
                } else {
                    it
                }
            }
                .let {
                    if (changed and 896 == 0) {
                        it or if (composer.changed(this.onClick)) 256 else 128
                    } else {
                        it
                    }
                }
        // The unchanged values 2, 16 and 128 add up to 146. The layout is skipped only when the
        // flags masked by 731 equal that sum and the composer is also skipping.
        if (dirty and 731 != 146 || !composer.skipping) {
            val miniFabHeight: Dp = 40.dp
            val miniFabMargin: Dp = 8.dp
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The label gets only its own slot, so it can do its own skip check.
                label(composer, dirty and 14)
                Spacer(modifier = Modifier.width(miniFabMargin))
                // The content lambda is handed the whole dirty word and shifts the content slot
                // down itself.
                FloatingActionButton(
                    onClick = onClick,
                    modifier = Modifier.size(miniFabHeight),
                    content = composableLambda(
                        composer,
                        1724354784,
                        true,
                        MiniFloatingActionButtonContentLambda(content, dirty),
                    ) as @Composable () -> Unit,
                )
                Spacer(modifier = Modifier.width(miniFabMargin))
            }
            Spacer(modifier = Modifier.height(10.dp))
        } else {
            composer.skipToGroupEnd()
        }
        // A non-null scope gets a body with the same label, content and onClick, so a later
        // recomposition reruns this code with those values.
        val endRestartGroup = composer.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(
                MiniFloatingActionButtonBody(
                    this.label,
                    this.content,
                    this.onClick,
                    changed,
                )
            )
        }
    }
}
