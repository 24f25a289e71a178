package com.daltalin.util.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

// Draws the divider line of ItemDivider, inset by 20.dp on both sides
internal object ItemDividerDraw : (DrawScope) -> Unit {

    override fun invoke(thisCanvas: DrawScope) {
        // Converts to pixels with the scope's density; with density 2 and width 400px, the line
        // runs from 40 to 360.
        val padding = with(thisCanvas) { 20.dp.toPx() }

        thisCanvas.drawLine(
            start = Offset(x = padding, y = 0f),
            end = Offset(x = thisCanvas.size.width - padding, y = 0f),
            color = Color.White
        )
    }
}
