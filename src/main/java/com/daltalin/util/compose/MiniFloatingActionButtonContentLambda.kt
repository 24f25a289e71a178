/*
 * Draws the mini button's inner content, passing the content slot of the outer flags, or skips
 * when those flags show no change and the composer is skipping.
 */
package com.daltalin.util.compose

import androidx.compose.runtime.Composer

internal class MiniFloatingActionButtonContentLambda(
    private val content: (Composer, Int) -> Unit,
    private val dirty: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and
                    11 != 2) || !composer.skipping
        ) {
            // Shifting right by 3 and masking with 14 moves the content slot into the low slot, so
            // 32 becomes 4.
            this.content(composer, dirty shr 3 and 14)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
