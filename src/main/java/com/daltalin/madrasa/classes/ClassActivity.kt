/*
 * Shared composable icon and label slots, plus the activity that shows a single class.
 * ClassActivity builds its view model lazily from the Class carried in the launching intent. It
 * then hands that model and the three class screens to NavigationActivity, inside the app theme.
 * Finishing and cancelling both just close the activity without setting a result, so a caller sees
 * the default cancelled result either way.
 */
package com.daltalin.madrasa.classes

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.daltalin.madrasa.Class
import com.daltalin.madrasa.R
import com.daltalin.madrasa.theme.AppTheme
import com.daltalin.util.compose.NavigationActivity

/**
 * Kept as a value so it can be passed directly as a composable slot; the string is resolved at
 * each composition, so it follows the current configuration.
 */
internal val deleteLabel: @Composable () -> Unit                               =
    {
       Text(
          stringResource(R.string.action_delete)
       )
    }

/**
 * The icon reuses the delete string as its content description, so accessibility services announce
 * it the same way as deleteLabel reads.
 */
internal val deleteIcon: @Composable () -> Unit                                =
    {
       Icon(
                 Icons.Default.Delete
          , stringResource( R.string.action_delete )
       )
    }

/**
 * Public, unlike the delete lambdas, which only this module can use.
 */
val backIcon: @Composable () -> Unit                                          =
    {
       Icon(
                 Icons.Default.ArrowBack
          , stringResource( R.string.action_back )
       )
    }

val forwardIcon: @Composable () -> Unit                                       =
    {
       Icon(
                 Icons.Default.ArrowForward
          , stringResource(R.string.action_forward)
       )
    }

/**
 * A class with its students, attendances and recitations in three tabs, opening on Students.
 */
class ClassActivity : ComponentActivity() {
    /**
     * The launching intent must carry a Class under this key, because the non-null cast fails if
     * the extra is missing when the view model is first created.
     */
    private val viewModel: ClassViewModel by viewModels {
        viewModelFactory {
            // Only silences the deprecation warning on the single-argument getSerializableExtra;
            // the call behaves the same.
            @Suppress("DEPRECATION")
            initializer { ClassViewModel(application, intent.getSerializableExtra("com.daltalin.madrasa.key.class") as Class) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is in place before any window content is
        // created.
        setTheme(R.style.Theme_App)
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                NavigationActivity(
                    viewModel = viewModel,
                    screens = listOf(ClassScreen.StudentsScreen, ClassScreen.AttendancesScreen, ClassScreen.RecitationsScreen),
                    hasBottomNavigation = true,
                    onFinish = { finish() },
                    onCancel = { finish() }
                )
            }
        }
    }
}
