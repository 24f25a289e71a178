/*
 * Implements a two-step create-or-edit flow for a class. EditingScreen collects a name and a
 * school through text fields bound to the view model's nameState and schoolState. It advances the
 * navigator only when both values are not blank. SavingScreen reads the same view model state
 * inside a Loading block, creates or updates the class through the service locator's client, and
 * hands the result to navigator.onFinish. Both screens share one top bar whose title depends on
 * whether the view model already holds a class.
 */
package com.daltalin.madrasa.classes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.daltalin.madrasa.Class
import com.daltalin.madrasa.R
import com.daltalin.util.compose.FieldCheck
import com.daltalin.util.compose.Action
import com.daltalin.util.compose.CustomOutlinedTextField
import com.daltalin.util.compose.Loading
import com.daltalin.util.compose.NavScreen
import com.daltalin.util.compose.Navigator2
import com.daltalin.util.compose.validateFields

import com.daltalin.madrasa.ServiceLocator

object EditClassScreen {

    /**
     * Shared top bar for both screens: the title reflects create versus edit mode, and the back
     * action delegates to navigator.onBack. Neither screen passes actions, so the trailing slot
     * stays empty.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun DefaultTopBar(
        viewModel: EditClassViewModel,
        navigator: Navigator2<Class>,
        actions: @Composable RowScope.() -> Unit = {}
    ) {
        TopAppBar(
            title = {
                if (viewModel.madrasaClass == null) {
                    Text(stringResource(R.string.action_new_class))
                } else {
                    Text(stringResource(R.string.action_edit_class))
                }
            },
            navigationIcon = {
                Action(
                    imageVector = ServiceLocator.backIcon,
                    label = stringResource(R.string.action_back),
                    onClick = { navigator.onBack() })
            },
            actions = actions,
        )
    }

    object EditingScreen : NavScreen<EditClassViewModel, Class>() {
        @Composable
        override fun Content(
            viewModel: EditClassViewModel,
            navigator: Navigator2<Class>
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The focus manager is captured here so the name field's Next key can move focus
                // down to the school field.
                val focus = LocalFocusManager.current
                Spacer(modifier = Modifier.requiredHeight(100.dp))
                CustomOutlinedTextField(
                    viewModel.nameState,
                    modifier = Modifier.requiredWidth(300.dp),
                    label = { Text(text = stringResource(R.string.class_name)) },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions { focus.moveFocus(FocusDirection.Down) },
                    singleLine = true,
                )
                // The Done key on the last field runs the same validation and advance as the Save
                // button, so the keyboard and the button behave identically.
                CustomOutlinedTextField(
                    viewModel.schoolState,
                    modifier = Modifier.requiredWidth(300.dp),
                    label = { Text(text = stringResource(R.string.class_school)) },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions =
                        KeyboardActions { advanceIfValid(viewModel, navigator) },
                    singleLine = true,
                )
                Spacer(modifier = Modifier.weight(1f))
                Button(
                    modifier = Modifier.requiredWidth(200.dp),
                    onClick = { advanceIfValid(viewModel, navigator) }
                ) {
                    Text(text = stringResource(R.string.action_save_class))
                }
                Spacer(modifier = Modifier.requiredHeight(50.dp))
            }
        }

        @Composable
        override fun TopBar(
            viewModel: EditClassViewModel,
            navigator: Navigator2<Class>
        ) {
            // Both screens delegate to the shared top bar, so the title and back behaviour stay
            // the same across the two steps.
            EditClassScreen.DefaultTopBar(viewModel, navigator)
        }

        // validateFields reports whether any field failed its check
        private fun advanceIfValid(viewModel: EditClassViewModel, navigator: Navigator2<Class>) {
            // The result is negated, so the navigator advances only when neither check failed. For
            // example, a name of "   " fails isNotBlank, validateFields returns true, and the
            // screen stays put.
            if (!validateFields(
                    FieldCheck(viewModel.nameState) { it.isNotBlank() },
                    FieldCheck(viewModel.schoolState) { it.isNotBlank() },
                )
            ) {
                navigator.next()
            }
        }
    }

    object SavingScreen : NavScreen<EditClassViewModel, Class>() {
        @Composable
        override fun Content(
            viewModel: EditClassViewModel,
            navigator: Navigator2<Class>
        ) {
            // The save runs inside Loading, and navigator.onFinish is called only after the client
            // call returns a class.
            Loading {
                // Values are trimmed before saving, so " Math " is stored as "Math". Because the
                // editing checks reject blank input, trimmed values reaching this point from that
                // path are non-empty.
                val name = viewModel.nameState.value.trim()
                val oldClass = viewModel.madrasaClass
                val school = viewModel.schoolState.value.trim()
                val client = ServiceLocator.client
                // The same null check as the top bar chooses between the two paths. With no
                // existing class, createClass builds one from name and school. Otherwise,
                // updateClass receives the old class along with the new name and school.
                val newClass = if (oldClass == null) {
                    client.createClass(name, school)
                } else {
                    client.updateClass(oldClass, name, school)
                }
                // The class returned by the client, not the view model's old copy, is what the
                // flow finishes with.
                navigator.onFinish(newClass)
            }
        }

        @Composable
        override fun TopBar(viewModel: EditClassViewModel, navigator: Navigator2<Class>) {
            EditClassScreen.DefaultTopBar(viewModel, navigator)
        }

    }
}
