/*
 * Composes one row of the recitations list: it takes the student at the given position, finds that
 * student's latest recitation, and passes both to ClassScreen.RecitationsScreen.Recitation along
 * with a ReciteAction that starts the recite flow for that student.
 */
package com.daltalin.madrasa.classes

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.daltalin.madrasa.Recitation
import com.daltalin.madrasa.Student
import com.daltalin.madrasa.students.ReciteInput

internal class RecitationItemsContent(
    private val students: List<Student>,
    private val recitations: List<Recitation>,
    private val viewModel: ClassViewModel,
    private val reciteLauncher: ManagedActivityResultLauncher<ReciteInput, Recitation?>,
    private val yearState: MutableState<Int>,
    private val dayState: MutableState<Int>,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within students; LazyColumnContent asks for exactly students.size
        // items, so it holds there.
        val student = students[index]
        // the most recent recitation of this student
        val recitation = recitations.filter { it.studentId == student.id }.maxByOrNull { it.date }
        // When the student has no recitation, maxByOrNull gives null and the row is drawn without
        // one; when two recitations share the latest date, the first one in the list wins.
        ClassScreen.RecitationsScreen.Recitation(
            index = index,
            student = student,
            recitation = recitation,
            onRecite = ReciteAction(student, viewModel, reciteLauncher, yearState, dayState)
        )
    }
}
