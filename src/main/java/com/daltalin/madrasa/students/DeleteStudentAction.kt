/*
 * Suspending delete step that runs after the user confirms: it removes the view model's current
 * student through the shared client, then finishes navigation with Unit.
 */
package com.daltalin.madrasa.students

import com.daltalin.util.compose.Navigator2
import com.daltalin.madrasa.ServiceLocator

internal class DeleteStudentAction(
    private val viewModel: StudentViewModel,
    private val navigator: Navigator2<Unit>
) : suspend () -> Unit {
    override suspend fun invoke() {
        // navigator.onFinish is reached only if deleteStudent returns without throwing.
        ServiceLocator.client.deleteStudent(viewModel.student.value!!)
        navigator.onFinish(Unit)
    }
}
