/*
 * Shows a card with a check and a cross button that edit one three-state attendance value: true
 * for present, false for absent, null for not recorded. The buttons only report the next value
 * through onPresentChange, and the highlight moves only when the caller passes back a new
 * attendance.
 */
package com.daltalin.madrasa.classes

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import com.daltalin.madrasa.Attendance
import com.daltalin.madrasa.R

@Composable
/**
 * Buttons for editing a student's attendance that day.
 */
internal fun AttendanceCard(
    attendance: Attendance?,
    onPresentChange: (Boolean?) -> Unit,
) = Card {
    // A missing attendance gives null here, so neither icon is tinted.
    val present = attendance?.present
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Check sends true unless the student is already present, in which case it sends null, so
        // a second tap clears the mark.
        IconButton(onClick = {
            onPresentChange(if (present != true) true else null)
        }) {
            if (present == true) {
                Icon(
                    Icons.Default.Check,
                    stringResource(R.string.action_check),
                    tint = Color.Green
                )
            } else {
                Icon(
                    Icons.Default.Check,
                    stringResource(R.string.action_check),
                )
            }
        }
        // Same toggle for absence: false, or null when already absent.
        IconButton(onClick = {
            onPresentChange(if (present != false) false else null)
        }) {
            if (present == false) {
                Icon(
                    Icons.Default.Close,
                    stringResource(R.string.action_cross),
                    tint = Color.Red
                )
            } else {
                Icon(
                    Icons.Default.Close,
                    stringResource(R.string.action_cross)
                )
            }
        }
    }
}
