/*
 * Hosts one student's screens. The activity builds its view model from a Student carried in the
 * launching intent, then shows the attendances and recitations screens with bottom navigation,
 * finishing on either cancel or finish. The toolbar pieces sit beside it: a back action that
 * clears a selection before leaving, an overflow menu with edit and delete, and a title that shows
 * either the student's name or the selection count. Shared text styles, icons and small formatting
 * helpers complete the file.
 */
package com.daltalin.madrasa.students

import android.os.Bundle
import android.text.format.DateFormat
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.daltalin.madrasa.R
import com.daltalin.madrasa.ServiceLocator
import com.daltalin.madrasa.Student
import com.daltalin.madrasa.theme.AppTheme
import com.daltalin.util.compose.Action
import com.daltalin.util.compose.NavigationActivity
import com.daltalin.util.compose.Navigator2
import com.daltalin.util.compose.OverflowMenu

class StudentActivity : ComponentActivity() {

    /**
     * The factory lambda reads the intent extra when the view model is first requested. A missing
     * extra, or one that is not a Student, makes the cast throw.
     */
    private val viewModel: StudentViewModel by viewModels {
        val student = intent.getSerializableExtra("com.daltalin.madrasa.key.student") as Student
        StudentViewModel.StudentViewModelFactory(application, student)
    }

    /** Called when the activity is first created. */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it is in place when the activity's window
        // is set up.
        setTheme(R.style.Theme_App)
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme {
                Surface(color = MaterialTheme.colorScheme.background) {
                    // Cancel and finish both just close the activity.
                    NavigationActivity(viewModel, screens = listOf(AttendancesScreen, RecitationsScreen), hasBottomNavigation = true,
                        onCancel = { finish() },
                        onFinish = { finish() },
                    )
                }
            }
        }
    }
}

val titleStyle = TextStyle(fontSize = 20.sp)

val subtitleStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)

/**
 * Hands the current selection to BackActionOnBack, so back can depend on whether rows are checked.
 */
@Composable
fun Back(selected: Set<Long>?, onBack: () -> Unit, navigator: Navigator2<Unit>) =
    Action(ServiceLocator.backIcon, stringResource(R.string.action_back)) {
        // Each tap builds and invokes a new BackActionOnBack with the selection captured in the
        // composition that drew this action.
        BackActionOnBack(selected, onBack, navigator)()
    }

@Composable
fun DefaultActions(model: StudentViewModel, navigator: Navigator2<Unit>) {
    val context = LocalContext.current

    // The launcher is remembered across recompositions. Its result callback writes an edited
    // student back into the model, so the screen's student updates once editing returns.
    val editStudentLauncher =
        rememberLauncherForActivityResult(EditStudentContract(), EditStudentResult(model))
    OverflowMenu(ServiceLocator.menuIcon, stringResource(R.string.action_menu)) {
        DefaultActionsMenu(editStudentLauncher, model, context, navigator)
    }
}

/**
 * While rows are selected, the title shows their count instead of the student's name. For example,
 * three selected ids show "3", and a null selection counts as empty.
 */
@Composable
fun Title(student: Student, selected: Set<Long>?) =
    if (selected.isNullOrEmpty()) Text(student.name) else Text(selected.size.toString())

/**
 * Material default icons under the names the screens refer to.
 */
val CHECK_ICON = Icons.Default.Check
val CROSS_ICON = Icons.Default.Close
val DELETE_ICON = Icons.Default.Delete
val ATTENDANCES_ICON = Icons.Default.DateRange

/** The day of [millis], as the cards and the recitation history show it. */
fun formatDate(millis: Long): String = DateFormat.format("dd MMM yyyy", millis).toString()

/** A position in the Quran as "surah:ayah". */
fun positionText(surah: Int, ayah: Int): String = "$surah:$ayah"

/** The colours of a card that shows whether it is selected. */
@Composable
fun selectableCardColors(selected: Boolean): CardColors =
    if (selected) CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer)
    else CardDefaults.cardColors()
