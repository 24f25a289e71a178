/*
 * Defines the dashboard tab for a single student. It supplies the icon and label used for
 * navigation, and a top bar that shows the student's name, a back action and the shared default
 * actions. The view model and navigator passed in by the navigation host drive the bar's state and
 * its back handling.
 */
package com.daltalin.madrasa.students

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import com.daltalin.madrasa.ServiceLocator
import com.daltalin.madrasa.R
import com.daltalin.util.compose.Action
import com.daltalin.util.compose.NavScreen
import com.daltalin.util.compose.Navigator2

object DashboardScreen : NavScreen<StudentViewModel, Unit>() {

    override val isStudentsScreen = true

    @Composable
    override fun Icon(): Unit = Icon(Icons.Filled.Dashboard, stringResource(R.string.label_dashboard))

    @Composable
    override fun Label() = Text(stringResource(R.string.label_dashboard))

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun TopBar(viewModel: StudentViewModel, navigator: Navigator2<Unit>) {
        // Without an initial value, observeAsState starts from the LiveData's current value, so
        // the student must already be set when the bar first composes, because the title reads it
        // with !!.
        val studentState = viewModel.student.observeAsState()
        TopAppBar(
            title = {
                Text(studentState.value!!.name)
            },
            navigationIcon = {
                Action(ServiceLocator.menuIcon, stringResource(R.string.action_back), navigator::onBack)
            },
            actions = {
                DefaultActions(viewModel, navigator)
            },
        )
    }

    @Composable
    override fun Content(viewModel: StudentViewModel, navigator: Navigator2<Unit>) {
    }

}
