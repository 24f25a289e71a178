/*
 * Hosts the student editing flow in Compose and reports the outcome to the caller. The student and
 * class come from intent extras and seed the view model, which drives the loading, editing and
 * saving screens. Finishing returns the resulting student under the same extra key with RESULT_OK,
 * and cancelling returns RESULT_CANCELED.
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
import com.daltalin.madrasa.Student
import com.daltalin.madrasa.theme.AppTheme
import com.daltalin.util.compose.NavigationActivity

class EditStudentActivity : ComponentActivity() {

    /**
     * The model is created lazily on first access, and it receives null for a missing extra.
     */
    val viewModel: EditStudentViewModel by viewModels {
        EditStudentViewModel.EditStudentViewModelFactory(
                intent.getSerializableExtra("com.daltalin.madrasa.key.student") as Student?,
                intent.getSerializableExtra("com.daltalin.madrasa.key.class") as Class?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it is in effect when the window is
        // created.
        setTheme(R.style.Theme_App)
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme {
                Surface(color = MaterialTheme.colorScheme.background) {
                    NavigationActivity(
                            viewModel = viewModel,
                            screens = listOf(
                                    EditStudentScreen.LoadingScreen,
                                    EditStudentScreen.EditingScreen,
                                    EditStudentScreen.SavingScreen),
                            hasBottomNavigation = false,
                            onFinish = { student ->
                                Intent().apply {
                                    putExtra("com.daltalin.madrasa.key.student", student)
                                    // The result is set before finish so that it reaches the
                                    // caller.
                                    setResult(RESULT_OK, this)
                                    finish()
                                }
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
