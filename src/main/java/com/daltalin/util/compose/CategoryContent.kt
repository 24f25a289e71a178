/*
 * Draws a category header as padded text in the theme's primary colour, then emits any given
 * content right after it without a wrapper, so the caller's layout decides where that content
 * sits.
 */
package com.daltalin.util.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun Category(
    name: String,
    content: (@Composable () -> Unit)? = null,
) {
    Text(
        text = name,
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
        color = MaterialTheme.colorScheme.primary,
        fontSize = 14.sp,
        fontWeight = FontWeight.W500
    )

    // Null content leaves only the header, and the padding applies to the header text alone.
    content?.let { it() }
}
