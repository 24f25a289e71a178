/*
 * Builds the Compose screens for a single class: attendances, students and recitations. Each
 * screen is a NavScreen over a ClassViewModel, and all three share the top bar from DefaultTopBar.
 * The attendances and recitations screens each keep their own saveable year and day-of-year pair.
 * They show that pair through DateBar and draw their lists with Display from the view model's
 * students and either its attendances or its recitations. Results returned from the student
 * activities end in viewModel.reload(), and the recitation result goes to ReciteResultHandler.
 */
package com.daltalin.madrasa.classes

import android.text.format.DateFormat
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalin.madrasa.Attendance
import com.daltalin.madrasa.R
import com.daltalin.madrasa.Recitation
import com.daltalin.madrasa.Student
import com.daltalin.madrasa.students.ClassToStudentContract
import com.daltalin.madrasa.students.OpenStudentContract
import com.daltalin.madrasa.students.RecitationContract
import com.daltalin.util.compose.Display
import com.daltalin.util.compose.Item
import com.daltalin.util.compose.NavScreen
import com.daltalin.util.compose.Navigator2
import java.util.Calendar
import kotlinx.coroutines.launch

object ClassScreen {

    val largeTextStyle = TextStyle(fontSize = 18.sp)
    val mediumTextStyle = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Medium)

    /**
     * Draws the previous-day button, the formatted date and the next-day button for a year and
     * day-of-year. It holds no state of its own, so the caller must keep the pair and pass the
     * updated values back in after onDateChange fires.
     */
    @Composable
    fun DateBar(year: Int, day: Int, onDateChange: (Int, Int) -> Unit) {
        // Read here during composition because the picker's click handler runs outside
        // composition, where a CompositionLocal cannot be read.
        val context = LocalContext.current

        Row(
            modifier = Modifier
                .padding(start = 5.dp, top = 5.dp, end = 5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The handlers keep year and day in range: stepping back from day 1 reports the last day
            // of the previous year.
            IconButton(onClick = DateBarPreviousDay(year, day, onDateChange)) {
                backIcon()
            }

            // Only year and day are set; the time of day stays at now.
            val calendar = Calendar.getInstance()
            // The day is counted within the given year, so in a leap year day 60 falls one
            // calendar day earlier in the month than in other years. A lenient Calendar, the
            // default, rolls an out-of-range day into the neighbouring year.
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.DAY_OF_YEAR, day)

            // The pattern gives a two-digit day, a short month name in the default locale and a
            // four-digit year.
            val date = DateFormat.format("dd MMM yyyy", calendar.timeInMillis).toString()
            // weight(1f) lets the date take all the width between the two buttons, so the centred
            // text stays in the middle of the bar.
            Text(
                modifier = Modifier
                    .clickable(onClick = DateBarPickerDialog(context, onDateChange))
                    .weight(1f)
                    .padding(10.dp),
                text = date,
                fontSize = 20.sp,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )

            IconButton(onClick = DateBarNextDay(year, day, onDateChange)) {
                forwardIcon()
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun DefaultTopBar(viewModel: ClassViewModel, navigator: Navigator2<Unit>) {
        val context = LocalContext.current

        // The result of ClassToStudentContract is ignored, and the view model reloads whenever the
        // activity returns, so a student added there appears in the lists.
        val newStudentLauncher =
            rememberLauncherForActivityResult(ClassToStudentContract()) {
                viewModel.reload()
            }

        TopAppBar(
            title = { DefaultTopBarTitle(viewModel)() },
            navigationIcon = { DefaultTopBarNavigation(navigator)() },
            actions = { TopBarActionsContent(newStudentLauncher, viewModel, context, navigator)(this) }
        )
    }

    /**
     * Lists attendance for one chosen day, with today as the starting date.
     */
    object AttendancesScreen : NavScreen<ClassViewModel, Unit>() {

        @Composable
        override fun Icon() {
            Icon(Icons.Filled.Person, stringResource(R.string.label_attendances))
        }

        @Composable
        override fun Label() {
            Text(stringResource(R.string.label_attendances))
        }

        @Composable
        override fun TopBar(viewModel: ClassViewModel, navigator: Navigator2<Unit>) {
            DefaultTopBar(viewModel, navigator)
        }

        @Composable
        override fun Content(viewModel: ClassViewModel, navigator: Navigator2<Unit>) {
            // rememberSaveable keeps the chosen day across configuration changes and process
            // recreation.
            val year = rememberSaveable { mutableStateOf(Calendar.getInstance().get(Calendar.YEAR)) }
            val day = rememberSaveable { mutableStateOf(Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) }

            val scope = rememberCoroutineScope()

            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // DateBar receives only the current values, while YearDayChangeHandler gets the
                // state objects themselves.
                DateBar(year.value, day.value, YearDayChangeHandler(year, day))

                Spacer(modifier = Modifier.height(10.dp))

                // Each student's record of the shown day is found by the student's id.
                Display(viewModel.students, viewModel.attendances) { students, attendances ->
                    AttendancesContent(students, attendances, year.value, day.value) { student, present ->
                        PresentChangeHandler(scope, viewModel, student, year, day)(present)
                    }
                }
            }
        }
    }

    /**
     * Lists the class's students in the order the view model holds them. Tapping a student opens
     * them through OpenStudentContract, and the view model reloads on return.
     */
    object StudentsScreen : NavScreen<ClassViewModel, Unit>() {
        @Composable
        override fun Icon() {
            androidx.compose.material3.Icon(
                Icons.Filled.Person,
                stringResource(R.string.label_students)
            )
        }

        @Composable
        override fun Label() {
            Text(stringResource(R.string.label_students))
        }

        @Composable
        override fun TopBar(viewModel: ClassViewModel, navigator: Navigator2<Unit>) {
            DefaultTopBar(viewModel, navigator)
        }

        @Composable
        override fun Content(viewModel: ClassViewModel, navigator: Navigator2<Unit>) {
            val showStudentLauncher = rememberLauncherForActivityResult(OpenStudentContract()) {
                viewModel.reload()
            }

            Display(viewModel.students) { students ->
                Column {
                    // forEachIndexed gives a zero-based position, and IndexText decides how that
                    // position is shown.
                    students.forEachIndexed { index, student ->
                        StudentItem(
                            position = index,
                            student = student,
                            onClick = { showStudentLauncher.launch(student) }
                        )
                    }
                }
            }
        }

        /**
         * One student row with the student's name as title and the student's number as badge. The
         * click action is nullable and is passed through to Item unchanged.
         */
        @Composable
        fun StudentItem(
            position: Int,
            student: Student,
            onClick: (() -> Unit)?,
        ) {
            Item(
                title = { Text(student.name) },
                icon = { IndexText(position)() },
                badge = { Text(student.number) },
                onClick = onClick,
            )
        }
    }

    /**
     * Lists recitations for one chosen day and starts a recitation for a student through
     * RecitationContract.
     */
    object RecitationsScreen : NavScreen<ClassViewModel, Unit>() {

        @Composable
        override fun Icon() {
            androidx.compose.material3.Icon(
                Icons.Filled.Person,
                stringResource(R.string.label_recitations)
            )
        }

        @Composable
        override fun Label() {
            Text(stringResource(R.string.label_recitations))
        }

        @Composable
        override fun TopBar(viewModel: ClassViewModel, navigator: Navigator2<Unit>) {
            DefaultTopBar(viewModel, navigator)
        }

        @Composable
        override fun Content(viewModel: ClassViewModel, navigator: Navigator2<Unit>) {
            // These states are separate from the attendances screen's pair, so changing the date
            // here does not move the date on that screen.
            val year = rememberSaveable(init = CurrentYearState)
            val day = rememberSaveable(init = CurrentDayState)

            // ReciteResultHandler is given the view model so the result of RecitationContract can
            // reach it.
            val reciteLauncher = rememberLauncherForActivityResult(RecitationContract(), ReciteResultHandler(viewModel))

            Column {
                DateBar(year.value, day.value, YearDayChangeHandler(year, day))

                Spacer(modifier = Modifier.height(10.dp))

                // Each student's latest recitation of the shown day, found by the student's id.
                Display(viewModel.students, viewModel.recitations) { students, recitations ->
                    RecitationsListContent(year, day, viewModel, reciteLauncher)(students, recitations)
                }
            }
        }

        /**
         * recitation is nullable, and a null value is passed straight to SurahAyahText, which
         * decides what to show for it.
         */
        @Composable
        fun Recitation(
            index: Int,
            student: Student,
            recitation: Recitation?, onRecite: (() -> Unit)?,
        ) {
            // The recitation's surah and ayah appear both as supporting text and as the trailing
            // element.
            Item(
                title = { Text(student.name) },
                icon = { IndexText(index)() },
                subtitle = { SurahAyahText(recitation)() },
                badge = { SurahAyahText(recitation)() },
                onClick = onRecite,
            )
        }
    }

}
