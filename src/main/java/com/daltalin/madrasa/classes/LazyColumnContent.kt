/*
 * Supplies the body of a lazy list with one item per student; each item hands the same students,
 * recitations, view model, launcher and year and day states to RecitationItemsContent.
 */
package com.daltalin.madrasa.classes

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.daltalin.madrasa.Recitation
import com.daltalin.madrasa.Student
import com.daltalin.madrasa.students.ReciteInput

internal class LazyColumnContent(
    private val students: List<Student>,
    private val recitations: List<Recitation>,
    private val viewModel: ClassViewModel,
    private val reciteLauncher: ManagedActivityResultLauncher<ReciteInput, Recitation?>,
    private val yearState: MutableState<Int>,
    private val dayState: MutableState<Int>,
) : (LazyListScope) -> Unit {

    override fun invoke(
        scope: LazyListScope
    ) {
        // The item count comes from students alone, so recitations may be shorter or empty; each
        // item picks its own student by the index it receives.
        scope.items(
            students.size,
            itemContent = { RecitationItemsContent(students, recitations, viewModel, reciteLauncher, yearState, dayState)(this, it) }
        )
    }
}
