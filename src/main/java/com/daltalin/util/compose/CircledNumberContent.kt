/*
 * Draws number as 20.sp text centered in a 48.dp circle filled with color. The caller's modifier
 * comes first in the chain, and the fixed size and circular background are added after it.
 */
package com.daltalin.util.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CircledNumber(
    number: Int,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .size(48.dp)
            .background(
                color = color,
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // The text is number.toString() with nothing done to fit it, so a value such as -5 or 1000
        // is drawn at full length inside the circle.
        Text(
            number.toString(),
            fontSize = 20.sp
        )
    }
}
