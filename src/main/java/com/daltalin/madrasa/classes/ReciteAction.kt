/*
 * Starts the recite flow for one student, dated to the year and day currently held in the two
 * states.
 */
package com.daltalin.madrasa.classes

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.daltalin.madrasa.Recitation
import com.daltalin.madrasa.Student
import com.daltalin.madrasa.students.ReciteInput
import java.util.Calendar

class ReciteAction(
    private val student: Student,
    private val viewModel: ClassViewModel,
    private val reciteLauncher: ManagedActivityResultLauncher<ReciteInput, Recitation?>,
    private val yearState: MutableState<Int>,
    private val dayState: MutableState<Int>,
) : () -> Unit {

    override fun invoke() {
        // The calendar starts at the current time, and only the year and the day of the year are
        // replaced; the time of day stays as it is now, so day 45 becomes the 45th day at the
        // current hour.
        val calendar = Calendar.getInstance()
        val year = yearState.value
        val day = dayState.value
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.DAY_OF_YEAR, day)
        val input = ReciteInput(
            student = student,
            clazz = viewModel.clazz,
            date = calendar.timeInMillis
        )
        reciteLauncher.launch(input)
    }
}
