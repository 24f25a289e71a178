/*
 * Lets the user choose a start and end position, each a surah and ayah pair, for a student's
 * recitation and then saves it, as a two-step flow in which both screens share one
 * EditRecitationViewModel. EditingScreen shows the two position fields, the history card and a
 * save button, and moves on to SavingScreen only when both positions are non-null. SavingScreen
 * reads the same view-model state inside a Loading block and either updates the existing
 * recitation or creates a new one through ServiceLocator.client. It then hands the result to
 * navigator.onFinish. Both screens use DefaultTopBar, which is titled with the student's name and
 * passes back presses to the navigator.
 */
package com.daltalin.madrasa.students

import android.app.AlertDialog
import android.content.Context

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalin.madrasa.Class
import com.daltalin.madrasa.R
import com.daltalin.madrasa.Recitation
import com.daltalin.madrasa.Surah
import com.daltalin.util.compose.Action
import com.daltalin.util.compose.CustomOutlinedTextFieldWithError
import com.daltalin.util.compose.FieldCheck
import com.daltalin.util.compose.FormField
import com.daltalin.util.compose.Display
import com.daltalin.util.compose.Loading
import com.daltalin.util.compose.NavScreen
import com.daltalin.util.compose.Navigator2
import com.daltalin.util.compose.Item
import com.daltalin.util.compose.validateFields

import com.daltalin.madrasa.ServiceLocator

object EditRecitationScreen {

    /**
     * First step of the flow: the chosen positions are kept only in the view model's FormFields
     * until SavingScreen reads them.
     */
    object EditingScreen : NavScreen<EditRecitationViewModel, Recitation>() {
        @Composable
        override fun TopBar(
            viewModel: EditRecitationViewModel,
            navigator: Navigator2<Recitation>,
        ) {
            DefaultTopBar(viewModel, navigator)
        }

        @Composable
        override fun Content(
            viewModel: EditRecitationViewModel,
            navigator: Navigator2<Recitation>,
        ) {
            // The two fields and the button keep their own heights. The height left over inside
            // the fixed padding is split 1:8:1 between the two weighted spacers and the card, so
            // the history card gets 80% of it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(top = 100.dp, bottom = 50.dp),
                verticalArrangement = Arrangement.spacedBy(30.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each field is bound directly to a view-model FormField, so a choice made in the
                // dialogs is written straight into the state that SavingScreen later unwraps.
                Surah(stringResource(R.string.label_start), viewModel.fromPosition)
                Surah(stringResource(R.string.label_end), viewModel.toPosition)

                Spacer(modifier = Modifier.weight(1f))

                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(8f)
                        .padding(horizontal = 30.dp)
                ) {
                    Column(
                        modifier = Modifier.padding(horizontal = 5.dp, vertical = 10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            stringResource(R.string.title_history),
                            style = MaterialTheme.typography.headlineSmall
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        Display(viewModel.recitations, recitationsLazyListLambda)
                    }
                }

                Spacer(modifier = Modifier.weight(1f))

                // A true result from validateFields means a check failed. SavingScreen
                // force-unwraps both positions with !!, so this null check must stay ahead of the
                // navigate call or saving would throw.
                Button(
                    modifier = Modifier.width(200.dp),
                    onClick = {
                        val error = validateFields(
                            FieldCheck(viewModel.fromPosition) { it != null },
                            FieldCheck(viewModel.toPosition) { it != null }
                        )
                        if (error) return@Button
                        navigator.navigate(SavingScreen, false)
                    }
                ) {
                    Text(stringResource(R.string.action_save))
                }
            }
        }

        /**
         * Draws one history entry with the start and end positions on either side of an arrow.
         * Each position Text is weighted 1f, so they get equal halves of the row, and the end text
         * is right-aligned. Below them, the class name sits on the left and the weighted spacer
         * pushes the formatted date to the right edge.
         */
        @Composable
        fun Recitation(recitation: Recitation, clazz: Class) {
            val textStyle = TextStyle(fontSize = 16.sp)
            val lightTextStyle = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Light)
            Item(
                title = {
                    val from = positionText(recitation.fromSurah, recitation.fromAyah)
                    val to = positionText(recitation.toSurah, recitation.toAyah)
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = from,
                            modifier = Modifier.weight(1f),
                            style = textStyle
                        )
                        Icon(
                            imageVector = Icons.Default.ArrowForward,
                            contentDescription = stringResource(R.string.label_to)
                        )
                        Text(
                            text = to,
                            modifier = Modifier.weight(1f),
                            textAlign = TextAlign.Right,
                            style = textStyle,
                        )
                    }
                },
                modifier = Modifier.heightIn(min = 50.dp),
                subtitle = {
                    Row {
                        Text(
                            text = clazz.name,
                            style = lightTextStyle
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        Text(
                            text = formatDate(recitation.date),
                            style = lightTextStyle,
                        )
                    }
                }
            )
        }

        /**
         * Read-only field for one (surah, ayah) pair, where both numbers are 1-based. For example,
         * surah 2, ayah 255 shows the second entry of R.array.surahs followed by " 255", and a
         * null value shows an empty field. onValueChange ignores typing, so the value changes only
         * through the dialogs below.
         */
        @Composable
        fun Surah(title: String, surahAndAyah: FormField<Pair<Int, Int>?>) {
            // The remembered interaction source lets this composable watch for presses on the
            // field, and a press is what opens the dialogs.
            val interactionSource = remember { MutableInteractionSource() }
            CustomOutlinedTextFieldWithError(
                value = surahAndAyah.value?.let { (surah, ayah) ->
                    "${stringArrayResource(R.array.surahs)[surah - 1]} $ayah"
                } ?: "",
                error = surahAndAyah.error.value,
                onValueChange = { },
                readOnly = true,
                label = { Text(title) },
                interactionSource = interactionSource,
            )
            val context = LocalContext.current
            // While the field reports a press, a surah dialog opens with the current surah
            // checked, or nothing checked if the value is null. Choosing surah s opens an ayah
            // dialog listing 1 to Surah.values()[s - 1].ayahCount, which relies on the Surah
            // entries being in the same order as R.array.surahs. The FormField is written only
            // after an ayah is picked too, so cancelling either dialog keeps the previous pair.
            if (interactionSource.collectIsPressedAsState().value) {
                context.showSingleChoiceDialog(
                    context.getString(R.string.title_surah),
                    context.resources.getStringArray(R.array.surahs),
                    surahAndAyah.value?.component1() ?: -1,
                ) { surah ->
                    context.showSingleChoiceDialog(
                        context.getString(R.string.title_ayah),
                        Array(Surah.values()[surah - 1].ayahCount) {
                            (it + 1).toString()
                        },
                        surahAndAyah.value?.component2() ?: -1,
                    ) { ayah ->
                        surahAndAyah.value = Pair(surah, ayah)
                    }
                }
            }
        }

        // Items are numbered from 1; -1 means nothing is selected.
        fun Context.showSingleChoiceDialog(
            title: String,
            items: Array<String>,
            selected: Int,
            onSelected: (Int) -> Unit,
        ) {
            // Converts between the callers' 1-based numbers and AlertDialog's 0-based rows. For
            // example, selected 3 checks row index 2, -1 is passed on unchanged as no check, and
            // tapping row index 4 reports 5.
            AlertDialog.Builder(this).setTitle(title)
                .setSingleChoiceItems(items, selected.takeIf { it != -1 }?.minus(1) ?: -1) { _, i: Int ->
                    onSelected(i + 1)
                }.setNegativeButton(R.string.action_cancel, null).show()
        }
    }

    /**
     * Second step, reached only after EditingScreen has checked both positions. It performs the
     * save and ends the flow.
     */
    object SavingScreen : NavScreen<EditRecitationViewModel, Recitation>() {
        @Composable
        override fun TopBar(
            viewModel: EditRecitationViewModel,
            navigator: Navigator2<Recitation>,
        ) {
            DefaultTopBar(viewModel, navigator)
        }

        @Composable
        override fun Content(
            viewModel: EditRecitationViewModel,
            navigator: Navigator2<Recitation>,
        ) {
            // The block chooses between update and create by whether viewModel.recitation is null.
            // An existing recitation goes through updateRecitation, while a new one also needs the
            // student and class for createRecitation. Either way, the recitation the client
            // returns is handed to navigator.onFinish.
            Loading(
                block = {
                    val clazz = viewModel.clazz
                    val student = viewModel.student
                    val recitation = viewModel.recitation
                    val (fromSurah, fromAyah) = viewModel.fromPosition.value!!
                    val (toSurah, toAyah) = viewModel.toPosition.value!!
                    val date = viewModel.date

                    val client = ServiceLocator.client
                    val newRecitation = if (recitation != null) {
                        client.updateRecitation(recitation, fromSurah, fromAyah, toSurah, toAyah, date)
                    } else {
                        client.createRecitation(student, clazz, fromSurah, fromAyah, toSurah, toAyah, date)
                    }

                    navigator.onFinish(newRecitation)
                }
            )
        }
    }

    /**
     * The opt-in is needed because TopAppBar is marked experimental in Material 3. Both screens
     * call this function, so the bar stays the same across the two steps.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun DefaultTopBar(
        viewModel: EditRecitationViewModel,
        navigator: Navigator2<Recitation>,
    ) {
        TopAppBar(
            title = { Text(viewModel.student.name) },
            navigationIcon = {
                Action(ServiceLocator.backIcon, stringResource(R.string.action_back)) {
                    // This bar does not handle back itself; it only forwards the press to the
                    // navigator.
                    navigator.onBack()
                }
            },
        )
    }
}
