/*
 * Fills an overflow menu with two items, edit and delete. Each item's click handler is a callable
 * action object. Edit opens the edit screen at once, while delete first asks for confirmation.
 */
package com.daltalin.madrasa.students

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import com.daltalin.madrasa.Student
import com.daltalin.util.compose.Navigator2
import com.daltalin.util.compose.OverflowMenuItem
import com.daltalin.util.compose.OverflowMenuScope

@Composable
internal fun OverflowMenuScope.DefaultActionsMenu(
    editStudentLauncher: ManagedActivityResultLauncher<Student, Student?>,
    viewModel: StudentViewModel,
    context: Context,
    navigator: Navigator2<Unit>
) {
    // The edit item passes the view model's current student to the launcher, so that student must
    // be non-null when the item is tapped.
    OverflowMenuItem(
        text = editLabelLambda,
        onClick = EditStudentAction(editStudentLauncher, viewModel),
        leadingIcon = editIconLambda
    )
    // This item does not delete by itself; it hands a DeleteStudentAction and a cancel callback to
    // confirmAndRun.
    OverflowMenuItem(
        text = deleteLabelLambda,
        onClick = DeleteStudentMenuAction(context, viewModel, navigator),
        leadingIcon = deleteIconLambda
    )
}
