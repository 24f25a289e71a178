/*
 * Composable body that emits a Canvas for the captured recitation. Its modifier is built with
 * e_2.G0 and then k with 12f, and the drawing itself is handed to RecitationDividerCanvasContent.
 */
package com.daltalin.madrasa.classes

import androidx.activity.result.e_2
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.k
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.daltalin.madrasa.Recitation
import kotlin.jvm.internal.Lambda

internal class RecitationDividerCanvas(private val recitation: Recitation) :
    Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The Canvas is emitted again unless the low change bits equal 0b0010 (nothing forced or
        // changed) and the composer allows skipping. In that case the whole group is skipped.
        if (((changed and 0b1011) != 0b0010) || !composer.skipping) {
            Canvas(
                k(e_2.G0(Modifier, 10, 0f, 2), 12f),
                RecitationDividerCanvasContent(recitation),
                composer,
                6,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
