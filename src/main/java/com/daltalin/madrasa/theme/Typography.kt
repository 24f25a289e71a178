package com.daltalin.madrasa.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.g_2
import androidx.compose.ui.text.font.o_2
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

val AppTypography = Typography(
	bodyLarge = TextStyle(
		letterSpacing = 0.5.em,
		fontFamily = g_2.j,
		fontWeight = o_2.m,
		fontSize = 16.sp,
		lineHeight = 24.sp,
		shadow = null
	)
)
