/*
 * Holds the ARGB color constants that Theme.kt maps onto Material 3 color roles for the light and
 * dark schemes. Each value is written as 0xAARRGGBB, and every constant here has an alpha of FF,
 * so all of the colors are fully opaque. Within each scheme, the primary, secondary and tertiary
 * groups share identical values, so all three roles show the same accent; changing only one group
 * makes them diverge.
 */
package com.daltalin.madrasa.theme

import androidx.compose.ui.graphics.Color

/**
 * Each On color is the content color drawn on top of the role with the matching name, so when one
 * side of a pair changes, the other should stay readable against it.
 */
val LightPrimary = Color(0xFF1B6D24)
val LightOnPrimary = Color(0xFFFFFFFF)
val LightPrimaryContainer = Color(0xFFA3F69C)
val LightOnPrimaryContainer = Color(0xFF002204)
val LightSecondary = Color(0xFF1B6D24)
val LightOnSecondary = Color(0xFFFFFFFF)
val LightSecondaryContainer = Color(0xFFA3F69C)
val LightOnSecondaryContainer = Color(0xFF002204)
val LightTertiary = Color(0xFF1B6D24)
val LightOnTertiary = Color(0xFFFFFFFF)
val LightTertiaryContainer = Color(0xFFA3F69C)
val LightOnTertiaryContainer = Color(0xFF002204)
val LightError = Color(0xFFBA1A1A)
val LightErrorContainer = Color(0xFFFFDAD6)
val LightOnError = Color(0xFFFFFFFF)
val LightOnErrorContainer = Color(0xFF410002)
val LightBackground = Color(0xFFFCFDF6)
val LightOnBackground = Color(0xFF1A1C19)
val LightSurface = Color(0xFFFCFDF6)
val LightOnSurface = Color(0xFF1A1C19)
val LightSurfaceVariant = Color(0xFFDEE5D8)
val LightOnSurfaceVariant = Color(0xFF424940)
val LightOutline = Color(0xFF72796F)
val LightInverseOnSurface = Color(0xFFF0F1EB)
val LightInverseSurface = Color(0xFF2F312D)
val LightInversePrimary = Color(0xFF88D982)
val LightShadow = Color(0xFF000000)
val LightSurfaceTint = Color(0xFF1B6D24)

/**
 * The dark scheme mirrors the light one: DarkPrimary equals LightInversePrimary,
 * DarkInversePrimary equals LightPrimary, and dark background and surface reuse LightOnBackground.
 */
val DarkPrimary = Color(0xFF88D982)
val DarkOnPrimary = Color(0xFF003909)
val DarkPrimaryContainer = Color(0xFF005312)
val DarkOnPrimaryContainer = Color(0xFFA3F69C)
val DarkSecondary = Color(0xFF88D982)
val DarkOnSecondary = Color(0xFF003909)
val DarkSecondaryContainer = Color(0xFF005312)
val DarkOnSecondaryContainer = Color(0xFFA3F69C)
val DarkTertiary = Color(0xFF88D982)
val DarkOnTertiary = Color(0xFF003909)
val DarkTertiaryContainer = Color(0xFF005312)
val DarkOnTertiaryContainer = Color(0xFFA3F69C)
val DarkError = Color(0xFFFFB4AB)
val DarkErrorContainer = Color(0xFF93000A)
val DarkOnError = Color(0xFF690005)
val DarkOnErrorContainer = Color(0xFFFFDAD6)
val DarkBackground = Color(0xFF1A1C19)
val DarkOnBackground = Color(0xFFE2E3DD)
val DarkSurface = Color(0xFF1A1C19)
val DarkOnSurface = Color(0xFFE2E3DD)
val DarkSurfaceVariant = Color(0xFF424940)
val DarkOnSurfaceVariant = Color(0xFFC2C9BD)
val DarkOutline = Color(0xFF8C9388)
val DarkInverseOnSurface = Color(0xFF1A1C19)
val DarkInverseSurface = Color(0xFFE2E3DD)
val DarkInversePrimary = Color(0xFF1B6D24)
val DarkShadow = Color(0xFF000000)
val DarkSurfaceTint = Color(0xFF88D982)

val Seed = Color(0xFF2E7D32)
