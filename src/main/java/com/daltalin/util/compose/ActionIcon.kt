package com.daltalin.util.compose

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource

/**
 * Takes a string resource id and resolves it here, so Action receives the text itself.
 */
@Composable
fun Action(
    imageVector: ImageVector,
    @StringRes label: Int,
    onClick: () -> Unit
) {
    Action(imageVector, stringResource(label), onClick)
}
