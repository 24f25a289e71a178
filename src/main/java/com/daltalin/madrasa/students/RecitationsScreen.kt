/*
 * Shows a student's recitations as selectable cards, with a top bar that switches between default
 * actions and a delete action depending on the selection. The selection is a set of recitation ids
 * held in viewModel.selectedRecitationIds, which the screen shares with the top bar. Cards write
 * to it through a callback, and the top bar reads it for the title, the back button and the
 * actions. Deleting asks for confirmation, then removes each selected recitation through the dao
 * and from viewModel.recitations, shrinking the selection until it is empty.
 */
package com.daltalin.madrasa.students

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.daltalin.madrasa.ServiceLocator
import com.daltalin.madrasa.Class
import com.daltalin.madrasa.R
import com.daltalin.madrasa.Recitation
import com.daltalin.util.Loadable
import com.daltalin.util.compose.Action
import com.daltalin.util.compose.Display
import com.daltalin.util.compose.Message
import com.daltalin.util.compose.NavScreen
import com.daltalin.util.compose.Navigator2
import com.daltalin.util.compose.removeItem
import com.daltalin.util.compose.confirmAndRun

/**
 * Holds no state of its own; everything it shows or changes comes from the StudentViewModel passed
 * to Content and TopBar.
 */
object RecitationsScreen : NavScreen<StudentViewModel, Unit>() {

    @Composable
    override fun Icon() {
        Icon(Icons.Default.List, stringResource(R.string.label_recitations))
    }

    @Composable
    override fun Label() {
        Text(stringResource(R.string.label_recitations))
    }

    @Composable
    override fun Content(viewModel: StudentViewModel, navigator: Navigator2<Unit>) {
        // The emptySet() default keeps the value non-null before the LiveData has been set, so
        // cards can test membership directly.
        val selectedRecitationIds = viewModel.selectedRecitationIds.observeAsState(emptySet())
        Display(viewModel.recitations) { recitations ->
            if (recitations.isEmpty()) {
                Message(stringResource(R.string.message_no_recitations))
            } else {
                LazyColumn {
                    // Each element is a Recitation paired with its Class and is destructured
                    // below.
                    items(recitations.size) { index ->
                        val (recitation, clazz) = recitations[index]
                        // Checking adds the id and unchecking removes it, e.g. {3, 7} unchecking 7
                        // gives {3}. Checking 5 while the value is still null gives {5} through
                        // orEmpty(). Unchecking while it is null does nothing.
                        RecitationCard(
                            recitation, clazz,
                            selectedRecitationIds.value,
                            { checked ->
                                if (checked) viewModel.selectedRecitationIds.value =
                                    viewModel.selectedRecitationIds.value.orEmpty() + recitation.id
                                else viewModel.selectedRecitationIds.value?.let {
                                    viewModel.selectedRecitationIds.value = it - recitation.id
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
        // Selection is derived only from membership of the id in the set, so the card's colours
        // and toggles follow the shared state.
        val selected = recitation.id in selectedRecitationIds
        val date = formatDate(recitation.date)
        // pointerInput is keyed on the selection set, so the gesture detector restarts when the
        // set changes. Without this, the tap handler would keep a stale set and a stale selected
        // flag from an earlier composition.
        Card(
            modifier = Modifier.padding(5.dp)
                .pointerInput(selectedRecitationIds) {
                    // A long press toggles the selection; a tap does so only while something is selected.
                    detectTapGestures(
                        onLongPress = { onSelectedChange(!selected) },
                        onTap = {
                            if (selectedRecitationIds.isNotEmpty()) onSelectedChange(!selected)
                        })
                },
            colors = selectableCardColors(selected)
        ) {
            ListItem(
                headlineContent = {
                    val from = positionText(recitation.fromSurah, recitation.fromAyah)
                    val to = positionText(recitation.toSurah, recitation.toAyah)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Both end texts take weight 1f, so they split the width left beside the
                        // arrow equally; the second is right-aligned.
                        Text(from, Modifier.weight(1f), style = titleStyle)
                        Icon(Icons.Default.ArrowForward, stringResource(R.string.label_to))
                        Text(to, Modifier.weight(1f), textAlign = TextAlign.End, style = titleStyle)
                    }
                },
                modifier = Modifier.height(80.dp),
                supportingContent = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(clazz.name, style = subtitleStyle)
                        // The weighted spacer pushes the date to the right edge, opposite the
                        // class name.
                        Spacer(Modifier.weight(1f))
                        Text(date, style = subtitleStyle)
                    }
                })
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun TopBar(viewModel: StudentViewModel, navigator: Navigator2<Unit>) {
        val student = viewModel.student.observeAsState()
        val selectedRecitationIds = viewModel.selectedRecitationIds.observeAsState()
        // The title gets the loaded student and the possibly null selection. Back gets a callback
        // that clears the selection to an empty set.
        TopAppBar(title = { Title(student.value!!, selectedRecitationIds.value) },
            navigationIcon = {
                Back(
                    selectedRecitationIds.value,
                    { viewModel.selectedRecitationIds.value = emptySet() },
                    navigator
                )
            }, actions = { Actions(viewModel, navigator) })
    }

    @Composable
    private fun Actions(viewModel: StudentViewModel, navigator: Navigator2<Unit>) {
        val context = LocalContext.current
        val recitations = viewModel.recitations.observeAsState()
        val selectedRecitationIds = viewModel.selectedRecitationIds.observeAsState(emptySet())
        // Remembered across recompositions; true means the confirm-and-delete effect below should
        // run.
        var delete by remember { mutableStateOf(false) }
        // With nothing selected the default actions show; any selection replaces them with a
        // single delete action.
        if (selectedRecitationIds.value.isEmpty()) {
            DefaultActions(viewModel, navigator)
        } else if (selectedRecitationIds.value.isNotEmpty()) {
            Action(
                ServiceLocator.deleteIcon,
                stringResource(R.string.action_delete),
            ) { delete = true }
        }
        // LaunchedEffect(Unit) runs once while delete stays true. The final callback sets delete
        // back to false, so the effect leaves composition and a later tap starts it again.
        if (delete) LaunchedEffect(Unit) {
            confirmAndRun(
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
                        // The loop reads the observed selection on each pass, so it ends only once
                        // the removals made below show up in that state.
                        val recitationId = selectedRecitationIds.value.first()
                        // The matching pair from the loaded list supplies both the Recitation for
                        // the dao and the exact entry that removeItem takes out of
                        // viewModel.recitations.
                        val entry =
                            (recitations.value as Loadable.Loaded<List<Pair<Recitation, Class>>>).result
                                .find { it.first.id == recitationId }!!
                        // The dao delete comes first, so the entry leaves the list and selection
                        // only after deleteRecitation returns.
                        ServiceLocator.client.recitationDao.deleteRecitation(entry.first)
                        removeItem(viewModel.recitations, entry)
                        // Example: with {4, 9}, id 4 is deleted and the set becomes {9}; then 9 is
                        // deleted, the set becomes {} and the loop exits.
                        viewModel.selectedRecitationIds.value =
                            selectedRecitationIds.value - recitationId
                    }
                },
                { delete = false })
        }
    }
}
