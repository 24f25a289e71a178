/*
 * Builds a settings row with a trailing Switch, and both the row and the Switch report the
 * requested state through onClick.
 */
package com.daltalin.util.compose

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable

@Composable
fun SwitchSetting(
    title: String,
    subtitle: String? = null,
    value: Boolean,
    onClick: (Boolean) -> Unit
) {
    val switchContent: @Composable () -> Unit = {
        Switch(checked = value, onCheckedChange = onClick)
    }

    Setting(
        title = title,
        subtitle = subtitle,
        badge = switchContent,
        onClick = { onClick(value.not()) }
    )
}
