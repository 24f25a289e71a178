package com.daltalin.madrasa.classes

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.daltalin.madrasa.R
import com.daltalin.madrasa.theme.AppTheme

/**
 * Private, so only this file can use this label.
 */
private val appNameLabel: @Composable () -> Unit                              =
    {
        Text(
           stringResource(R.string.app_name)
        )
    }

/**
 * The launcher: the list of classes.
 */
class ClassesActivity : ComponentActivity() {
    private val viewModel: ClassesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_App)
        super.onCreate(savedInstanceState)
        setContent { AppTheme { Content(viewModel) } }
    }
}
