package com.daltalin.subscription.theme

import android.content.res.Configuration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Arguments bind to the color-scheme parameters by position, not by name, so reordering, adding or
 * removing one moves every later color into a different slot; keep this list in step with the dark
 * list.
 */
private val lightColorScheme = lightColorScheme(
    LightPrimary,
    LightColor,
    LightData,
    LightDataAccent,
    LightDataOnAccent,
    LightDataInAccent,
    LightDescription,
    LightDescriptionHighlight,
    LightDescriptionHighlightText,
    LightDescriptionSelector,
    LightDialog,
    LightOnDialog,
    LightDialogDim,
    LightField,
    LightFieldMessage,
    LightFieldLabel,
    LightFieldFocused,
    LightFieldUnFocused,
    LightFieldUnFocusedText,
    LightFieldFocusedText,
    LightLink,
    LightLinkText,
    LightBackground,
    LightOnBackground,
    LightCard,
    LightOnCard,
    LightGrey
)
/**
 * Same positional order as the light list, so each dark color lands in the slot its light
 * counterpart fills.
 */
private val darkColorScheme = darkColorScheme(
    DarkPrimary,
    DarkColor,
    DarkData,
    DarkDataAccent,
    DarkDataOnAccent,
    DarkDataInAccent,
    DarkDescription,
    DarkDescriptionHighlight,
    DarkDescriptionHighlightText,
    DarkDescriptionSelector,
    DarkDialog,
    DarkOnDialog,
    DarkDialogDim,
    DarkField,
    DarkFieldMessage,
    DarkFieldLabel,
    DarkFieldFocused,
    DarkFieldUnFocused,
    DarkFieldUnFocusedText,
    DarkFieldFocusedText,
    DarkLink,
    DarkLinkText,
    DarkBackground,
    DarkOnBackground,
    DarkCard,
    DarkOnCard,
    DarkGrey
)

/**
 * Applies the light or dark color scheme to [content], following the system night mode by default.
 */
@Composable
fun AppTheme(
    useDarkTheme: Boolean = LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES,
    content: @Composable() () -> Unit
) {
    // Both schemes are built once at file level, so a night-mode change only switches which
    // instance is passed.
    MaterialTheme(
        colorScheme = if (useDarkTheme.not()) lightColorScheme else darkColorScheme,
        content = content
    )
}
