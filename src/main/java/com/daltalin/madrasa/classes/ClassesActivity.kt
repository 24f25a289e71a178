package com.daltalin.madrasa.classes

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.daltalin.madrasa.R

/**
 * Private, so only this file can use this label.
 */
private val appNameLabel: @Composable () -> Unit                              =
    {
        Text(
           stringResource(R.string.app_name)
        )
    }
