package com.daltalin.madrasa.students

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import com.daltalin.madrasa.R
import com.daltalin.madrasa.Student
import com.daltalin.madrasa.theme.AppTheme
import com.daltalin.util.compose.NavigationActivity

class StudentActivity : ComponentActivity() {

    private val viewModel: StudentViewModel by viewModels {
        // The cast throws if the extra is missing or is not a Student. This block runs only when
        // viewModel is first read.
        val student = intent.getSerializableExtra("com.daltalin.madrasa.key.student") as Student
        StudentViewModel.StudentViewModelFactory(application, student)
    }

    /** Called when the activity is first created. */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate so the theme is set before the window is created.
        setTheme(R.style.Theme_App)
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme {
                Surface(color = MaterialTheme.colorScheme.background) {
                    // Back and exit both just finish this activity.
                    NavigationActivity(viewModel, body = listOf(AttendancesScreen, RecitationsScreen), supportsEdit = true,
                        onBackAction = { finish() },
                        onExitAction = { finish() },
                    )
                }
            }
        }
    }
}
