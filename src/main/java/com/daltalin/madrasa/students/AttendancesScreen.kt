/*
 * Shows one student's attendances as cards, each with its class name and a present or absent icon,
 * and supports selecting several cards and deleting them together. The selection lives in the view
 * model's selectedAttendanceIds, which the row callbacks, the back button's clearing lambda and
 * the delete action all read and write. While the set is non-empty the top bar swaps the default
 * actions for a delete action. Confirming deletes each selected attendance through the client's
 * attendance DAO, removes its pair from model.attendances and drops its id from the selection.
 */
package com.daltalin.madrasa.students

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daltalin.madrasa.Attendance
import com.daltalin.madrasa.Class
import com.daltalin.madrasa.R
import com.daltalin.madrasa.Student
import com.daltalin.util.compose.Display
import com.daltalin.util.compose.Action
import com.daltalin.util.compose.Item
import com.daltalin.util.compose.confirmAndRun
import com.daltalin.util.compose.getOrNull
import com.daltalin.util.compose.removeItem
import com.daltalin.madrasa.ServiceLocator
import com.daltalin.util.compose.Message
import com.daltalin.util.compose.NavScreen
import com.daltalin.util.compose.Navigator2
import java.util.Calendar

object AttendancesScreen : NavScreen<StudentViewModel, Unit>() {

    /**
     * A card showing one attendance; long press toggles selection, tap toggles it while a selection exists.
     */
    @Composable
    private fun attendanceRow(attendance: Attendance, clazz : Class,
                              selected : Set<Long>,
                              onSelectedChange: (Boolean) -> Unit) {
        val isSelected = attendance.id in selected
        // The calendar starts at the current instant, and only year and day of year are
        // overwritten, so the time of day stays the current one; for example, day 32 gives the
        // first of February of that year.
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, attendance.year)
        cal.set(Calendar.DAY_OF_YEAR, attendance.day)
        val date = formatDate(cal.timeInMillis)

        Card (
            modifier = Modifier
                .padding(5.dp)
                .pointerInput(selected) {
                    detectTapGestures(
                        onLongPress = { onSelectedChange(!isSelected) },
                        onTap = { if (selected.isNotEmpty()) onSelectedChange(!isSelected) }
                    )
                },
            colors = selectableCardColors(isSelected)
        ) {
            Item(
                title = { Text(date, style = titleStyle) },
                modifier = Modifier.size(80.dp),
                subtitle = { Text(clazz.name, style = subtitleStyle) },
                badge = {
                    if (attendance.present) Icon(CHECK_ICON, stringResource(R.string.label_checked), tint = Color.Green)
                    else Icon(CROSS_ICON, stringResource(R.string.label_crossed), tint = Color.Red) }
            )
        }
    }

    /**
     * Default actions, or a delete action while attendances are selected.
     */
    @Composable
    private fun actions(model: StudentViewModel,
                        navigator: Navigator2<Unit>) {
        val context = LocalContext.current
        val attendances by model.attendances.observeAsState()
        val selected by model.selectedAttendanceIds.observeAsState(emptySet())
        // A local flag, kept across recompositions, that keeps the confirmation effect in the
        // composition until its final callback clears it.
        var deleteConfirm by remember { mutableStateOf(false) }

        if (selected.isEmpty()) {
            DefaultActions(model, navigator)
        } else {
            Action(DELETE_ICON, stringResource(R.string.action_delete)) { deleteConfirm = true  }
        }

        if(deleteConfirm) {
            // Keyed on Unit, the effect runs once each time deleteConfirm turns true; resetting
            // the flag removes it, so the next press launches a fresh one.
            LaunchedEffect(Unit) {
                confirmAndRun(context,
                    context.getString(R.string.action_delete),
                    context.resources.getQuantityString(R.plurals.message_confirm_delete_attendances, selected.size, selected.size),
                    context.getString(R.string.action_deleting),
                    {
                        // Each pass removes the first selected id, and the loop ends once the
                        // observed selection is empty. Every selected id must have a matching pair
                        // in the loaded list, or the !! calls throw.
                        while(!selected.isEmpty()) {
                            val attId = selected.first()
                            val pair = attendances!!.getOrNull()!!.find { (attendance, _) -> attendance.id == attId }!!
                            // The row is deleted in the DAO before its pair leaves the in-memory
                            // list, so the list only drops rows whose delete call returned.
                            ServiceLocator.client.attendanceDao.delete(pair.first)
                            removeItem(model.attendances, pair)
                            // Shrinking the selection here is what moves the loop forward to the
                            // next id.
                            model.selectedAttendanceIds.value = selected - attId
                        }
                    },
                    {  deleteConfirm = false })
            }
        }
    }

    @Composable
    override fun Icon() {
        Icon(ATTENDANCES_ICON, stringResource(R.string.label_attendances))
    }

    @Composable
    override fun Label() {
        Text(stringResource(R.string.label_attendances))
    }

    @Composable
    override fun Content(viewModel: StudentViewModel, navigator: Navigator2<Unit>) {
        // An empty set stands in until the LiveData has a value, so rows see no selection at
        // first.
        val selected by viewModel.selectedAttendanceIds.observeAsState(emptySet())

        Display(viewModel.attendances) { attendances ->
            if (attendances.isEmpty()) Message(stringResource(R.string.message_no_attendances))
            else LazyColumn {
                items(attendances.size) { index ->
                    val (att, clazz) = attendances[index]
                    attendanceRow(att, clazz, selected, { checked ->
                        if(checked) viewModel.selectedAttendanceIds.value = (viewModel.selectedAttendanceIds.value ?: emptySet()) + att.id
                        else viewModel.selectedAttendanceIds.value?.let { viewModel.selectedAttendanceIds.value = it - att.id }
                    })
                }
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun TopBar(viewModel: StudentViewModel, navigator: Navigator2<Unit>) {
        // student!! in the title requires the student to be loaded before the top bar is composed.
        val student: Student? by viewModel.student.observeAsState()
        val selected by viewModel.selectedAttendanceIds.observeAsState()
        TopAppBar(
            navigationIcon = { Back(selected, { viewModel.selectedAttendanceIds.value = emptySet() }, navigator) },
            title = { Title(student!!, selected) },
            actions = { actions(viewModel, navigator) }
        )
    }
}
