/*
 * Gives a settings screen a full-size Column, so the rows and categories emitted by content stack
 * from top to bottom.
 */
package com.daltalin.util.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Settings(
    content: @Composable () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        content()
    }
}
