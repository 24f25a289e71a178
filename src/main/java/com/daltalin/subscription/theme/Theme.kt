/*
 * Builds Material 3 light and dark color schemes from imported color constants and wraps Compose
 * content in a MaterialTheme that uses one of them. AppTheme picks the scheme from useDarkTheme.
 * By default, useDarkTheme is true only when the night-mode bits of the current configuration
 * equal UI_MODE_NIGHT_YES. Callers can pass an explicit value to ignore the system setting. Both
 * schemes are built once, when the file's top-level values are initialized, and every call shares
 * them.
 */
package com.daltalin.subscription.theme

import android.content.res.Configuration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import com.daltalin.madrasa.theme.*

private val lightColorScheme = lightColorScheme(
    LightPrimary,
    LightOnPrimary,
    LightPrimaryContainer,
    LightOnPrimaryContainer,
    LightInversePrimary,
    LightSecondary,
    LightOnSecondary,
    LightSecondaryContainer,
    LightOnSecondaryContainer,
    LightTertiary,
    LightOnTertiary,
    LightTertiaryContainer,
    LightOnTertiaryContainer,
    LightBackground,
    LightOnBackground,
    LightSurface,
    LightOnSurface,
    LightSurfaceVariant,
    LightOnSurfaceVariant,
    LightSurfaceTint,
    LightInverseSurface,
    LightInverseOnSurface,
    LightError,
    LightOnError,
    LightErrorContainer,
    LightOnErrorContainer,
    LightOutline
)
/**
 * The arguments are positional, so each constant must sit in the slot that matches
 * darkColorScheme's parameter order. Because every argument is a color, swapping two lines
 * silently swaps their roles instead of failing to compile.
 */
private val darkColorScheme = darkColorScheme(
    DarkPrimary,
    DarkOnPrimary,
    DarkPrimaryContainer,
    DarkOnPrimaryContainer,
    DarkInversePrimary,
    DarkSecondary,
    DarkOnSecondary,
    DarkSecondaryContainer,
    DarkOnSecondaryContainer,
    DarkTertiary,
    DarkOnTertiary,
    DarkTertiaryContainer,
    DarkOnTertiaryContainer,
    DarkBackground,
    DarkOnBackground,
    DarkSurface,
    DarkOnSurface,
    DarkSurfaceVariant,
    DarkOnSurfaceVariant,
    DarkSurfaceTint,
    DarkInverseSurface,
    DarkInverseOnSurface,
    DarkError,
    DarkOnError,
    DarkErrorContainer,
    DarkOnErrorContainer,
    DarkOutline
)

/**
 * Applies the light or dark color scheme to [content], following the system night mode by default.
 */
@Composable
fun AppTheme(
    useDarkTheme: Boolean = LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES,
    content: @Composable() () -> Unit
) {
    // false selects the light scheme and true selects the dark one; content is passed through
    // unchanged.
    MaterialTheme(
        colorScheme = if (useDarkTheme.not()) lightColorScheme else darkColorScheme,
        content = content
    )
}
