/*
 * Declares a section composable with an optional icon, a title and a description.
 */
package com.daltalin.util.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
fun Section(
    icon: ImageVector? = null,
    title: String,
    description: String,
) {
    TODO()
}
