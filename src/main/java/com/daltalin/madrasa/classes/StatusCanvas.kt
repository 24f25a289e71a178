/*
 * Draws a filled circle as a status dot, using w_2.e when a recitation exists and w_2.d when it is
 * null.
 */
package com.daltalin.madrasa.classes

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.w_2
import com.daltalin.madrasa.Recitation

class StatusCanvas(private val recitation: Recitation?) : DrawScope.() -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.drawCircle(
            color = if (recitation != null) w_2.e else w_2.d)
    }
}
