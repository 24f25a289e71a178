/*
 * Turns a Boolean? attendance choice into a view-model call launched on the given scope: true or
 * false stores that value, and null deletes the record.
 */
package com.daltalin.madrasa.classes

import androidx.compose.runtime.MutableState
import com.daltalin.madrasa.Student
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Adds or deletes an attendance for the specified student on the specified
 * day.
 */
internal fun PresentChangeHandler(
    scope: CoroutineScope,
    viewModel: ClassViewModel,
    student: Student,
    yearState: MutableState<Int>,
    dayState: MutableState<Int>,
): (Boolean?) -> Unit = { present ->
    scope.launch {
        // Year and day are read when the coroutine runs, not when the handler is built, so the
        // date selected at that moment is used.
        if (present == true) {
            viewModel.setAttendance(
                student,
                true,
                yearState.value,
                dayState.value,
            )
        } else if (present == false) {
            viewModel.setAttendance(
                student,
                false,
                yearState.value,
                dayState.value,
            )
        } else if (present == null) {
            viewModel.deleteAttendance(
                student,
                yearState.value,
                dayState.value,
            )
        }
    }
}
