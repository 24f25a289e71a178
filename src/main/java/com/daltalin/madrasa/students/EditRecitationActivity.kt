/*
 * Hosts editing of one recitation. It builds its view model from the class, student, optional
 * recitation and date carried in the launching intent, then runs an editing screen followed by a
 * saving screen inside NavigationActivity, without bottom navigation. The finished recitation goes
 * back to the caller under the same key it arrived with.
 */
package com.daltalin.madrasa.students

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import com.daltalin.madrasa.Class
import com.daltalin.madrasa.R
import com.daltalin.madrasa.Recitation
import com.daltalin.madrasa.Student
import com.daltalin.madrasa.theme.AppTheme
import com.daltalin.util.compose.NavigationActivity

class EditRecitationActivity : ComponentActivity() {

    /**
     * The factory lambda runs only when viewModel is first read, and the framework keeps the
     * instance across configuration changes, so the extras are read once per view model. Both the
     * class and student extras must be present, since the non-null casts throw on a missing extra.
     */
    private val viewModel: EditRecitationViewModel by viewModels {
        val clazz = intent.getSerializableExtra("com.daltalin.madrasa.key.class") as Class
        val student = intent.getSerializableExtra("com.daltalin.madrasa.key.student") as Student
        // The recitation extra may be absent and then stays null, while a missing date falls back
        // to the current time in milliseconds.
        val recitation = intent.getSerializableExtra("com.daltalin.madrasa.key.recitation") as Recitation?
        val date = intent.getLongExtra("com.daltalin.madrasa.key.date", System.currentTimeMillis())
        EditRecitationViewModel.ViewModelFactory(application, clazz, student, recitation, date)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the app theme is in place before the window and its content
        // are created.
        setTheme(R.style.Theme_App)
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                Surface(
                    color = MaterialTheme.colorScheme.background
                ) {
                    // Back from the first screen returns RESULT_CANCELED. A finished recitation
                    // comes back with RESULT_OK.
                    NavigationActivity(
                        viewModel = viewModel,
                        screens = listOf(
                            EditRecitationScreen.EditingScreen,
                            EditRecitationScreen.SavingScreen
                        ),
                        hasBottomNavigation = false,
                        onFinish = { recitation ->
                            setResult(RESULT_OK, Intent().apply {
                                // The same key is used for input and output, so a caller can read
                                // the result with the key it used to launch this activity.
                                putExtra("com.daltalin.madrasa.key.recitation", recitation)
                            })
                            finish()
                        },
                        onCancel = {
                            setResult(RESULT_CANCELED)
                            finish()
                        })
                }
            }
        }
    }


}
