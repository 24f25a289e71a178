package com.daltalin.madrasa.students

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.backIcon
import com.daltalin.madrasa.R
import com.daltalin.madrasa.Student
import com.daltalin.util.compose.IconActionButton
import com.daltalin.util.compose.Navigator2
import com.daltalin.util.compose.OverflowMenu
import kotlin.reflect.p

val titleStyle = TextStyle(fontSize = 20.sp)

val subtitleStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)

/**
 * Hands the current selection to backClick, so back can depend on whether rows are checked.
 */
@Composable
fun Back(selected: Set<Long>?, onBack: () -> Unit, navigator: Navigator2) =
    IconActionButton(backIcon(), stringResource(R.string.action_back)) {
        backClick(selected, onBack, navigator)
    }

@Composable
fun DefaultActions(model: StudentViewModel, navigator: Navigator2) {
    val context = LocalContext.current

    // Registered during composition, as rememberLauncherForActivityResult requires. The callback
    // receives the edited student, or null.
    val editStudentLauncher =
        rememberLauncherForActivityResult(EditStudentContract(), editStudentCallback(model))
    OverflowMenu(p.V(), stringResource(R.string.action_menu)) {
        defaultActionsMenu(editStudentLauncher, model, context, navigator)
    }
}

/**
 * Shows the student's name when nothing is selected. Otherwise it shows the count, for example "3"
 * for three checked rows.
 */
@Composable
fun Title(student: Student, selected: Set<Long>?) =
    if (selected.isNullOrEmpty()) Text(student.name) else Text(selected.size.toString())
