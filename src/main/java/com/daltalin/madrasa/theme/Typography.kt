/*
 * Defines the app's Material 3 Typography by overriding only bodyLarge; every other text style
 * keeps the Typography constructor's defaults.
 */
package com.daltalin.madrasa.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

val AppTypography = Typography(
	bodyLarge = TextStyle(
		letterSpacing = 0.5.sp,
		fontFamily = FontFamily.Default,
		fontWeight = FontWeight.Normal,
		fontSize = 16.sp,
		lineHeight = 24.sp,
		shadow = null
	)
)
