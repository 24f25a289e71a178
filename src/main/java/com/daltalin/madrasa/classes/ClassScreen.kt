package com.daltalin.madrasa.classes

import android.app.DatePickerDialog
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.daltalin.util.compose.DisplayLiveData
import com.daltalin.util.compose.DisplayPair
import com.daltalin.util.compose.ListItem
import com.daltalin.util.compose.NavScreen
import com.daltalin.util.compose.Navigator2
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * Shared layout pieces and the three tab screens of a class, each backed by the same
 * ClassViewModel.
 */
object ClassScreen {

    val largeTextStyle = TextStyle(fontSize = 18.sp)
    val mediumTextStyle = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Medium)

    @Composable
    fun DateBar(year: Int, day: Int, onDateChange: (Int, Int) -> Unit) {
        val context = LocalContext.current

        Row(
            modifier = Modifier
                .padding(start = 5.dp, top = 5.dp, end = 5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The day is passed on unnormalized, so stepping back from day 1 reports day 0 in the
            // same year.
            IconButton(onClick = { onDateChange(year, day - 1) }) {
                backIcon()
            }

            // Calendar is lenient by default, so an out-of-range day such as 0 rolls into the
            // previous year for display (day 0 of 2024 shows as 31 Dec 2023). Only year and day
            // are set; the time of day stays at now.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.DAY_OF_YEAR, day)

            val date = DateFormat.format("dd MMM yyyy", calendar.timeInMillis).toString()
            Text(
                modifier = Modifier
                    .clickable {
                        // Let the user pick a date and report it as year and day of year
                        val now = Calendar.getInstance()
                        // The picker always opens on today's date, not on the date currently
                        // shown.
                        DatePickerDialog(
                            context,
                            { _, pickedYear, month, dayOfMonth ->
                                val picked = Calendar.getInstance()
                                // The picker's month is zero-based, like Calendar.MONTH, so it can
                                // be set directly; the result is converted back to year and day of
                                // year.
                                picked.set(pickedYear, month, dayOfMonth)
                                onDateChange(
                                    picked.get(Calendar.YEAR),
                                    picked.get(Calendar.DAY_OF_YEAR)
                                )
                            },
                            now.get(Calendar.YEAR),
                            now.get(Calendar.MONTH),
                            now.get(Calendar.DAY_OF_MONTH)
                        ).show()
                    }
                    .weight(1f)
                    .padding(10.dp),
                text = date,
                fontSize = 20.sp,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )

            // Like the back arrow, this can report day 366 or 367, which the display rolls into
            // the next year.
            IconButton(onClick = { onDateChange(year, day + 1) }) {
                forwardIcon()
            }
        }
    }

    @Composable
    fun DefaultTopBar(viewModel: ClassViewModel, navigator: Navigator2<Unit>) {
        val context = LocalContext.current

        // Whatever result the new-student screen returns, the class is reloaded so the list picks
        // up changes.
        val newStudentLauncher =
            rememberLauncherForActivityResult(ClassToStudentContract()) {
                viewModel.reload()
            }

        TopAppBar(
            title = { deleteLabel() },
            navigationIcon = {
                IconButton(onClick = { navigator.back() }) {
                    Icon(Icons.Filled.ArrowBack, null)
                }
            },
            actions = {
                IconButton(onClick = { newStudentLauncher.launch(context) }) {
                    Icon(Icons.Filled.Add, null)
                }
            }
        )
    }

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
            // rememberSaveable keeps the chosen date across configuration changes; it starts at
            // today.
            val year = rememberSaveable { mutableStateOf(Calendar.getInstance().get(Calendar.YEAR)) }
            val day = rememberSaveable { mutableStateOf(Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) }

            val context = LocalContext.current
            val scope = rememberCoroutineScope()

            // Read the state when called, so a toggle uses the date shown at click time, not the
            // one from when the row was composed.
            fun getYear() = year.value
            fun getDay() = day.value


            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                DateBar(getYear(), getDay()) { y, d ->
                    year.value = y
                    day.value = d
                }

                Spacer(modifier = Modifier.height(10.dp))

                DisplayPair(viewModel.students, viewModel.attendances) { students, attendances ->
                    Column {
                        // Attendances are matched to students by index, so both lists must have
                        // the same length and order; a shorter attendance list throws.
                        students.forEachIndexed { index, student ->
                            AttendanceItem(student, index, attendances[index]) {
                                // Runs in the composition's scope, so the work is cancelled if
                                // this screen leaves composition.
                                scope.launch {
                                    viewModel.toggleAttendance(it, getYear(), getDay())
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * One row per student. The position shown is the zero-based index, so the first student is
         * labelled 0. Tapping the button passes the current attendance to onToggle.
         */
        @Composable
        fun AttendanceItem(
            student: Student,
            position: Int,
            attendance: Attendance,
            onToggle: (Attendance) -> Unit,
        ) {
            ListItem(
                headline = { Text(student.name) },
                leading = { Text(position.toString()) },
                trailing = {
                    TextButton(onClick = { onToggle(attendance) }) {
                        Text(attendance.toString())
                    }
                },
            )
        }
    }

    object StudentsScreen : NavScreen<ClassViewModel, Unit>() {
        @Composable
        override fun Icon() {
            // Qualified so the call names the material3 composable rather than this object's own
            // Icon().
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
            // The class is reloaded after the student screen returns, whatever its result.
            val showStudentLauncher = rememberLauncherForActivityResult(OpenStudentContract()) {
                viewModel.reload()
            }

            DisplayLiveData(viewModel.students) { students ->
                Column {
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

        @Composable
        fun StudentItem(
            position: Int,
            student: Student,
            onClick: (() -> Unit)?,
        ) {
            ListItem(
                headline = { Text(student.name) },
                leading = { Text(position.toString()) },
                trailing = { Text(student.phone) },
                onClick = onClick,
            )
        }
    }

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
            // Unlike the attendance tab, plain remember resets the date to today on a
            // configuration change.
            val year = remember { mutableStateOf(Calendar.getInstance().get(Calendar.YEAR)) }
            val day = remember { mutableStateOf(Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) }

            val reciteLauncher = rememberLauncherForActivityResult(RecitationContract()) {
                viewModel.reload()
            }

            fun getYear() = year.value
            fun getDay() = day.value


            Column {
                DateBar(getYear(), getDay()) { y, d ->
                    year.value = y
                    day.value = d
                }

                Spacer(modifier = Modifier.height(10.dp))

                // Recitations are matched to students by index, under the same length and order
                // rule as attendances.
                DisplayPair(viewModel.students, viewModel.recitations) { students, recitations ->
                    Column {
                        students.forEachIndexed { index, student ->
                            RecitationItem(
                                position = index,
                                student = student,
                                recitation = recitations[index]
                            ) {
                                // Opening the recitation screen does not pass the selected date.
                                reciteLauncher.launch(student)
                            }
                        }
                    }
                }
            }
        }

        @Composable
        fun RecitationItem(
            position: Int,
            student: Student,
            recitation: Recitation, onClick: (() -> Unit)?,
        ) {
            // The recitation's text appears both as supporting text and as the trailing element.
            ListItem(
                headline = { Text(student.name) },
                leading = { Text(position.toString()) },
                supporting = { Text(recitation.toString()) },
                trailing = { Text(recitation.toString()) },
                onClick = onClick,
            )
        }
    }

}
