/*
 * Composable body that renders a row's position as text styled with ClassScreen.largeTextStyle. It
 * skips when the change bits report nothing new and the composer allows skipping.
 */
package com.daltalin.madrasa.classes

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class StudentIndexText(private val index: Int) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            // The stored index is zero-based, so index 0 is shown as "1. " and index 4 as "5. ",
            // each with a trailing space.
            Text(
                "${index + 1}. ", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, null,
                ClassScreen.largeTextStyle,
                composer, 0, 196608, 32766,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
