/*
 * Shows label as a text button and calls onClick when it is tapped.
 */
package com.daltalin.util.compose

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
fun Action(
    label: String,
    onClick: () -> Unit
) {
    TextButton(
        onClick = onClick
    ) {
        Text(
            label
        )
    }
}
