/*
 * Builds the class screen's top bar actions: a new-student action driven by the launcher and view
 * model, followed by an overflow menu whose content comes from OverflowMenuContent.
 */
package com.daltalin.madrasa.classes

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.PersonAdd
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.daltalin.madrasa.Class
import com.daltalin.madrasa.R
import com.daltalin.madrasa.Student
import com.daltalin.util.compose.Action
import com.daltalin.util.compose.Navigator2
import com.daltalin.util.compose.OverflowMenu

internal class TopBarActionsContent(
    private val newStudentLauncher: ManagedActivityResultLauncher<Class, Student?>,
    val viewModel: ClassViewModel,
    val context: Context,
    val navigator: Navigator2<Unit>,
) {

    @Composable
    operator fun invoke(
        scope: RowScope
    ) {
        Action(
            Icons.Rounded.PersonAdd,
            stringResource(R.string.action_new_student),
            NewStudentAction(newStudentLauncher, viewModel),
        )
        // The content lambda runs inside the menu's scope, and passing this gives
        // OverflowMenuContent the OverflowMenuScope it needs for its item; context and navigator
        // serve only this menu.
        OverflowMenu(
            Icons.Rounded.MoreVert,
            stringResource(R.string.action_menu),
            content = { OverflowMenuContent(context, viewModel, navigator)(this) }
        )
    }
}
