/*
 * Renders a list position as a one-based label, so index 0 shows as "1. ", in the screen's large
 * text style.
 */
package com.daltalin.madrasa.classes

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class IndexText(val index: Int) {

    @Composable
    operator fun invoke(

    ) {
        Text(
            "${index + 1}. ",
            style = ClassScreen.largeTextStyle,
        )
    }
}
