/*
 * Builds the Material 3 light and dark color schemes from the constants in ThemeColors.kt and
 * wraps composable content in a MaterialTheme that uses one of them together with AppTypography.
 * AppTheme picks the scheme from its useDarkTheme flag. By default the flag follows the night-mode
 * bits of the current configuration, and a caller can force either scheme by passing it
 * explicitly.
 */
package com.daltalin.madrasa.theme

import android.content.res.Configuration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Color roles not passed here keep the defaults that lightColorScheme supplies.
 */
val LightColorScheme = lightColorScheme(
	primary = LightPrimary,
	onPrimary = LightOnPrimary,
	primaryContainer = LightPrimaryContainer,
	onPrimaryContainer = LightOnPrimaryContainer,
	inversePrimary = LightInversePrimary,
	secondary = LightSecondary,
	onSecondary = LightOnSecondary,
	secondaryContainer = LightSecondaryContainer,
	onSecondaryContainer = LightOnSecondaryContainer,
	tertiary = LightTertiary,
	onTertiary = LightOnTertiary,
	tertiaryContainer = LightTertiaryContainer,
	onTertiaryContainer = LightOnTertiaryContainer,
	background = LightBackground,
	onBackground = LightOnBackground,
	surface = LightSurface,
	onSurface = LightOnSurface,
	surfaceVariant = LightSurfaceVariant,
	onSurfaceVariant = LightOnSurfaceVariant,
	surfaceTint = LightSurfaceTint,
	inverseSurface = LightInverseSurface,
	inverseOnSurface = LightInverseOnSurface,
	error = LightError,
	onError = LightOnError,
	errorContainer = LightErrorContainer,
	onErrorContainer = LightOnErrorContainer,
	outline = LightOutline,
)

/**
 * Same role-to-constant mapping as the light scheme, with darkColorScheme supplying the roles left
 * out.
 */
val DarkColorScheme = darkColorScheme(
	primary = DarkPrimary,
	onPrimary = DarkOnPrimary,
	primaryContainer = DarkPrimaryContainer,
	onPrimaryContainer = DarkOnPrimaryContainer,
	inversePrimary = DarkInversePrimary,
	secondary = DarkSecondary,
	onSecondary = DarkOnSecondary,
	secondaryContainer = DarkSecondaryContainer,
	onSecondaryContainer = DarkOnSecondaryContainer,
	tertiary = DarkTertiary,
	onTertiary = DarkOnTertiary,
	tertiaryContainer = DarkTertiaryContainer,
	onTertiaryContainer = DarkOnTertiaryContainer,
	background = DarkBackground,
	onBackground = DarkOnBackground,
	surface = DarkSurface,
	onSurface = DarkOnSurface,
	surfaceVariant = DarkSurfaceVariant,
	onSurfaceVariant = DarkOnSurfaceVariant,
	surfaceTint = DarkSurfaceTint,
	inverseSurface = DarkInverseSurface,
	inverseOnSurface = DarkInverseOnSurface,
	error = DarkError,
	onError = DarkOnError,
	errorContainer = DarkErrorContainer,
	onErrorContainer = DarkOnErrorContainer,
	outline = DarkOutline,
)

/**
 * The default reads LocalConfiguration during composition. Masking with UI_MODE_NIGHT_MASK
 * separates the night bits from the UI mode type bits, so both UI_MODE_NIGHT_NO and
 * UI_MODE_NIGHT_UNDEFINED select the light scheme.
 */
@Composable
fun AppTheme(
	useDarkTheme: Boolean = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES,
	content: @Composable () -> Unit
) {
	// Only colorScheme and typography are set, so shapes come from MaterialTheme's defaults.
	MaterialTheme(
		colorScheme = if (useDarkTheme) DarkColorScheme else LightColorScheme,
		typography = AppTypography,
		content = content
	)
}
