package com.daltalin.madrasa.students

import androidx.activity.result.e_2
import androidx.compose.animation.core.o0_2
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.j_2
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.AppServices
import com.daltalin.madrasa.Class
import com.daltalin.madrasa.R
import com.daltalin.madrasa.Recitation
import com.daltalin.util.Loadable
import com.daltalin.util.compose.ActionIcon
import com.daltalin.util.compose.Content
import com.daltalin.util.compose.ListItem
import com.daltalin.util.compose.LoadingMessage
import com.daltalin.util.compose.NavScreen
import com.daltalin.util.compose.Navigator2
import kotlin.reflect.p
import kotlinx.coroutines.d0_2

object RecitationsScreen : NavScreen<StudentViewModel, Unit>() {

    @Composable
    override fun Icon() {
        Icon(o0_2.k(), p.H0(R.string.label_recitations))
    }

    @Composable
    override fun Label() {
        Text(p.H0(R.string.label_recitations))
    }

    @Composable
    override fun Content(viewModel: StudentViewModel, navigator: Navigator2<Unit>) {
        // An empty initial set lets cards render before the selection first emits.
        val selectedRecitationIds = viewModel.selectedRecitations.observeAsState(emptySet())
        viewModel.recitations.Content { recitations ->
            if (recitations.isEmpty()) {
                LoadingMessage(p.H0(R.string.message_no_recitations))
            } else {
                LazyColumn {
                    items(recitations.size) { index ->
                        val (recitation, clazz) = recitations[index]
                        RecitationCard(
                            recitation, clazz,
                            selectedRecitationIds.value,
                            { checked ->
                                if (checked) viewModel.selectedRecitations.value =
                                    viewModel.selectedRecitations.value.orEmpty() + recitation.id
                                else viewModel.selectedRecitations.value?.let {
                                    viewModel.selectedRecitations.value = it - recitation.id
                                }
                            })
                    }
                }
            }
        }
    }

    @Composable
    private fun RecitationCard(
        recitation: Recitation,
        clazz: Class,
        selectedRecitationIds: Set<Long>,
        onSelectedChange: (Boolean) -> Unit
    ) {
        val selected = recitation.id in selectedRecitationIds
        val date = o0_2.q(recitation.date)
        Card(
            modifier = e_2.E0(Modifier, 5.dp)
                .pointerInput(selectedRecitationIds) {
                    // A long press toggles the selection; a tap does so only while something is selected.
                    detectTapGestures(
                        onLongPress = { onSelectedChange(!selected) },
                        onTap = {
                            if (selectedRecitationIds.isNotEmpty()) onSelectedChange(!selected)
                        })
                },
            colors = e_2.S0(selected)
        ) {
            ListItem(
                headlineContent = {
                    val from = o0_2.E(recitation.fromSurah, recitation.fromAyah)
                    val to = o0_2.E(recitation.toSurah, recitation.toAyah)
                    Row(verticalAlignment = Alignment.k) {
                        // Equal weights give the start and end positions half the row each.
                        Text(from, Modifier.weight(1f), style = headlineTextStyle)
                        Icon(e_2.f0(), p.H0(R.string.label_to))
                        Text(to, Modifier.weight(1f), textAlign = TextAlign.End, style = headlineTextStyle)
                    }
                },
                modifier = SizeKt.g(Modifier, 80.dp),
                supportingContent = {
                    Row(verticalAlignment = Alignment.j) {
                        Text(clazz.name, style = supportingTextStyle)
                        j_2.g(Modifier.weight(1f))
                        Text(date, style = supportingTextStyle)
                    }
                })
        }
    }

    @Composable
    override fun TopBar(viewModel: StudentViewModel, navigator: Navigator2<Unit>) {
        val student = viewModel.student.observeAsState()
        // Without an initial value, the selection may be null here, and it is passed on as is.
        val selectedRecitationIds = viewModel.selectedRecitations.observeAsState()
        // Throws if no student has been set yet.
        TopAppBar(title = { StudentTitle(student.value!!, selectedRecitationIds.value) },
            navigationIcon = {
                SelectionNavigationIcon(
                    selectedRecitationIds.value,
                    { viewModel.selectedRecitations.value = emptySet() },
                    navigator
                )
            }, actions = { Actions(viewModel, navigator) })
    }

    @Composable
    private fun Actions(viewModel: StudentViewModel, navigator: Navigator2<Unit>) {
        val context = LocalContext.current
        val recitations = viewModel.recitations.observeAsState()
        val selectedRecitationIds = viewModel.selectedRecitations.observeAsState(emptySet())
        var delete by remember { j_2.c0(false) }
        // With nothing selected the bar shows the student's actions; otherwise it shows only
        // delete.
        if (selectedRecitationIds.value.isEmpty()) {
            StudentActions(viewModel, navigator)
        } else if (selectedRecitationIds.value.isNotEmpty()) {
            ActionIcon(
                AppServices.deleteIcon(),
                p.H0(R.string.action_delete),
            ) { delete = true }
        }
        // The effect runs once per confirmation; the last callback clears `delete` so the next
        // press can launch it again.
        if (delete) LaunchedEffect(Unit) {
            d0_2.z(
                context,
                context.getString(R.string.action_delete),
                context.resources.getQuantityString(
                    R.plurals.message_confirm_delete_recitations,
                    selectedRecitationIds.value.size, selectedRecitationIds.value.size
                ),
                context.getString(R.string.action_deleting),
                {
                    // Deletes the selected recitations one at a time until the selection is empty.
                    while (selectedRecitationIds.value.isNotEmpty()) {
                        // Each pass removes the id it just deleted from the selection, so the loop
                        // works down the set one id at a time.
                        val recitationId = selectedRecitationIds.value.first()
                        val entry =
                            (recitations.value as Loadable.Loaded<List<Pair<Recitation, Class>>>).value
                                .find { it.first.id == recitationId }!!
                        // The stored row is deleted before the entry leaves the list and the
                        // selection, so if the delete throws, the recitation stays both listed and
                        // selected.
                        AppServices.client().recitationDao.delete(entry.first)
                        o0_2.z(viewModel.recitations, entry)
                        viewModel.selectedRecitations.value =
                            selectedRecitationIds.value - recitationId
                    }
                },
                { delete = false })
        }
    }
}
