/*
 * Shows the class's recitations for the year and day held in the two states: it keeps only the
 * recitations from that year and day, then shows either a no-students message or a lazy column
 * built by LazyColumnContent.
 */
package com.daltalin.madrasa.classes

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.daltalin.madrasa.R
import com.daltalin.madrasa.Recitation
import com.daltalin.madrasa.Student
import com.daltalin.madrasa.students.ReciteInput
import com.daltalin.util.compose.Message

internal class RecitationsListContent(
    private val yearState: MutableState<Int>,
    private val dayState: MutableState<Int>,
    private val viewModel: ClassViewModel,
    private val reciteLauncher: ManagedActivityResultLauncher<ReciteInput, Recitation?>,
) {

    @Composable
    operator fun invoke(
        students: List<Student>,
        recitations: List<Recitation>
    ) {
        // The states are read during composition, so a change made through YearDayChangeHandler
        // recomposes with a new filter; for day 45, only recitations whose year and day fields
        // match exactly are kept, and each row then shows that student's latest recitation on that
        // day.
        val currentRecitations =
            recitations.filter { it.year == yearState.value && it.day == dayState.value }

        // name of students and the most recent recitation
        if (students.isEmpty()) {
            Message(stringResource(R.string.message_no_students))
        } else {
            LazyColumn(
                content = LazyColumnContent(
                    students,
                    currentRecitations,
                    viewModel,
                    reciteLauncher,
                    yearState,
                    dayState
                )
            )
        }
    }

}
