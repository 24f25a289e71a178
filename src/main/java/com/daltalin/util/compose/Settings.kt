/*
 * Builds clickable settings rows. Setting turns plain strings into text slots and hands them to
 * SettingRow, which stacks the title over an optional subtitle and pushes an optional badge to the
 * end of the row.
 */
package com.daltalin.util.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun Setting(
    title: String,
    subtitle: String? = null,
    badge: (@Composable () -> Unit)? = null,
    onClick: () -> Unit
) {
    SettingRow(
        title = { Text(title, fontSize = 16.sp) },
        subtitle = if (subtitle != null) {
            // Secondary line, only shown when a subtitle is given
            {
                Text(
                    text = subtitle,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Light
                )
            }
        } else null,
        badge = badge,
        onClick = onClick
    )
}

@Composable
fun SettingRow(
    title: @Composable () -> Unit,
    subtitle: (@Composable () -> Unit)? = null,
    badge: (@Composable () -> Unit)? = null,
    onClick: () -> Unit
) {
    // Because clickable comes before padding, the whole padded, full-width area takes taps and
    // shows the ripple, and heightIn keeps the row at least 50dp tall even with a one-line title.
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .heightIn(min = 50.dp)
            .padding(horizontal = 20.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            title()
            subtitle?.invoke()
        }
        // Pushes the badge to the end of the row
        Spacer(Modifier.weight(1f))
        // A badge that handles its own clicks takes the taps on it, and taps anywhere else in the
        // row reach onClick.
        badge?.invoke()
    }
}
