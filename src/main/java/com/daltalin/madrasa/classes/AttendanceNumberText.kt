package com.daltalin.madrasa.classes

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Displays a row number.
 */
@Composable
internal fun AttendanceNumberText(
    number: Int,
) = Text(
    text = "$number. ",
    style = ClassScreen.largeTextStyle
)
