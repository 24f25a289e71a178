/*
 * An activity that creates or edits a class and returns it to its caller. The view model comes
 * from a factory given the application and the optional Class from the intent. NavigationActivity
 * then runs an editing screen followed by a saving screen, with no bottom navigation. Finishing
 * puts the saved Class into the result intent with RESULT_OK, and cancelling reports
 * RESULT_CANCELED. Both paths close the activity.
 */
package com.daltalin.madrasa.classes

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.daltalin.madrasa.Class
import com.daltalin.madrasa.R
import com.daltalin.madrasa.theme.AppTheme
import com.daltalin.util.compose.NavScreen
import com.daltalin.util.compose.NavigationActivity

class EditClassActivity: ComponentActivity()
{
   // The class to edit comes from the intent and may be absent.
   private val viewModel:
      EditClassViewModel
                                                by viewModels {
      // The nullable cast turns a missing extra into null rather than throwing. The suppression
      // only hides the deprecation warning on the single-argument getSerializableExtra.
      @Suppress( "DEPRECATION" )
      EditClassViewModel.EditClassViewModelFactory(
         application,
         intent.getSerializableExtra(
                                   "com.daltalin.madrasa.key.class"
         ) as Class?
      )
   }

   override fun onCreate(
      savedInstanceState:  Bundle?
   )
   {
      setTheme(
         R.style.Theme_App
      )

      super.onCreate( savedInstanceState )

      setContent {
         AppTheme {
            Surface( color = MaterialTheme.colorScheme.surface ) {
               // The explicit element type makes both screens NavScreen<EditClassViewModel,
               // Class>, matching the Class that onFinish receives.
               NavigationActivity(
                  viewModel =
                  viewModel,

                  screens                =
                     listOf<NavScreen<EditClassViewModel, Class>>(
                     EditClassScreen.EditingScreen,
                     EditClassScreen.SavingScreen
                  ),

                  hasBottomNavigation = false,

                  onFinish = {
                    clazz: Class ->
                       Intent().let {
                          // The saved class goes back under the same key this activity reads its
                          // input from, so a caller uses one key in both directions.
                          it.putExtra(
                             "com.daltalin.madrasa.key.class",
                             clazz
                          )

                             // The result has to be set before finish so that it reaches the
                             // caller.
                             setResult(
                                        RESULT_OK,
                                        it
                             )
                       }
                       finish()
                  },
                  onCancel = {
                     setResult( RESULT_CANCELED )
                     finish()
                  }
               )
            }
         }
      }
   }
}

/**
 * Private label slots for the name and school inputs, resolved from string resources at
 * composition.
 */
private val nameFieldLabel: @Composable () -> Unit =
   {
      Text(
         stringResource( R.string.label_name )
      )
   }

private val schoolFieldLabel: @Composable () -> Unit =
   {
      Text(
         stringResource( R.string.label_school )
      )
   }

/**
 * The RowScope receiver lets this be passed directly as the content of a row-based composable such
 * as a Button.
 */
private val saveButtonLabel: @Composable RowScope.() -> Unit =
   {
      Text(
         stringResource( R.string.action_save )
      )
   }

// Row content that shows nothing.
internal val placeholderButtonContent: @Composable RowScope.() -> Unit =
   {
   }
