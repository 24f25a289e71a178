/*
 * Lets a user create or edit a student and choose the classes the student belongs to, as three
 * navigation screens that share one EditStudentViewModel. LoadingScreen fills the view model with
 * all classes and, for an existing student, marks the classes already linked, then moves to
 * EditingScreen. EditingScreen edits the name, number and class selection, and save only moves on
 * to SavingScreen once the checks pass. SavingScreen writes the student and its class links, then
 * hands the resulting student to navigator.onFinish.
 */
package com.daltalin.madrasa.students

import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalin.madrasa.ServiceLocator

import com.daltalin.madrasa.Class
import com.daltalin.madrasa.R
import com.daltalin.madrasa.Student
import com.daltalin.madrasa.StudentClassCrossRef
import com.daltalin.util.compose.CheckableItem
import com.daltalin.util.compose.CustomOutlinedTextField
import com.daltalin.util.compose.FieldCheck
import com.daltalin.util.compose.Action
import com.daltalin.util.compose.Loading
import com.daltalin.util.compose.Navigator2
import com.daltalin.util.compose.NavScreen
import com.daltalin.util.compose.CheckableList
import com.daltalin.util.compose.validateFields

object EditStudentScreen {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun DefaultTopBar(viewModel: EditStudentViewModel, navigator: Navigator2<Student>) {
        // The title depends only on isNewStudent, so all three screens show the same bar, and back
        // always goes to navigator.onBack.
        TopAppBar(
            title = {
                if (viewModel.isNewStudent) {
                    Text(stringResource(R.string.action_new_student))
                } else {
                    Text(stringResource(R.string.action_edit_student))
                }
            },
            navigationIcon = {
                Action(
                    ServiceLocator.backIcon, stringResource(R.string.action_back)
                ) { navigator.onBack() }
            }
        )
    }

    object LoadingScreen : NavScreen<EditStudentViewModel, Student>() {
        @Composable
        override fun TopBar(
            viewModel: EditStudentViewModel,
            navigator: Navigator2<Student>,
        ) = DefaultTopBar(viewModel, navigator)

        @Composable
        override fun Content(viewModel: EditStudentViewModel, navigator: Navigator2<Student>) {
            Loading {
                // Sorting by lowercase name first only decides ties, because the sortedWith below
                // is stable and its comparator sets the final order.
                val classes = ServiceLocator.client.getClasses()
                    .sortedBy { it.name.lowercase() }
                // A new student has no student in the view model, so studentClasses stays null and
                // nothing starts selected.
                val studentClasses =
                    viewModel.student?.let { ServiceLocator.client.getClasses(it) }
                viewModel.classes.value = classes.sortedWith(ClassNameComparator())
                if (studentClasses != null) {
                    for (clazz in studentClasses) {
                        // Each class the student already has goes through addClass, the same call
                        // the checklist makes when a box is ticked.
                        viewModel.addClass(clazz)
                    }
                }
                // Navigation comes last, so EditingScreen always opens with classes and selection
                // already filled in.
                navigator.navigate(EditingScreen, false)
            }
        }
    }

    object EditingScreen : NavScreen<EditStudentViewModel, Student>() {
        fun save(
            viewModel: EditStudentViewModel, context: Context, navigator: Navigator2<Student>
        ) {
            // isError is true if either field is blank or only whitespace; for example, name "Ali"
            // with number "  " fails.
            val isError = validateFields(
                FieldCheck(viewModel.nameState) { it.isNotBlank() },
                FieldCheck(viewModel.numberState) { it.isNotBlank() },
            )
            // The class check runs first and shows its toast even when the fields are valid, so a
            // student can never be saved without a class.
            if (viewModel.selectedClasses.value.isNullOrEmpty()) {
                Toast.makeText(context, R.string.error_select_class, Toast.LENGTH_LONG).show()
            } else if (!isError) {
                navigator.navigate(SavingScreen, false)
            }
        }

        @Composable
        fun Class(clazz: Class) {
            Text(clazz.name, fontSize = 20.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
        }

        @Composable
        fun Classes(viewModel: EditStudentViewModel) {
            // observeAsState starts from an empty list, so the checklist renders empty until the
            // LiveData has a value.
            val classes = viewModel.classes.observeAsState(emptyList()).value
            val selectedClasses = viewModel.selectedClasses.observeAsState(emptyList()).value
            // Each item is checked when selectedClasses contains that class, so the boxes always
            // mirror the view model's selection.
            CheckableList(
                Modifier, classes.map { CheckableItem(it, selectedClasses.contains(it)) }, titleClassesLambda,
                classItemLambda, { clazz, checked ->
                    if (checked) {
                        viewModel.addClass(clazz)
                    } else {
                        // The list is copied, edited and assigned back, so observers see a new
                        // value; remove drops only the first matching entry, and a null selection
                        // is left unchanged.
                        viewModel.selectedClasses.value?.let { selected ->
                            viewModel.selectedClasses.value =
                                selected.toMutableList().also {
                                    it.remove(clazz)
                                }
                        }
                    }
                })
        }

        @Composable
        override fun TopBar(
            viewModel: EditStudentViewModel,
            navigator: Navigator2<Student>,
        ) = DefaultTopBar(viewModel, navigator)

        @Composable
        override fun Content(viewModel: EditStudentViewModel, navigator: Navigator2<Student>) {
            // The context is read here during composition because save runs later from click and
            // keyboard callbacks, where composition locals cannot be read.
            val context = LocalContext.current
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 50.dp, bottom = 50.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val focusManager = LocalFocusManager.current
                CustomOutlinedTextField(
                    value = viewModel.nameState,
                    modifier = Modifier.requiredWidth(300.dp),
                    label = nameLabelLambda,
                    placeHolder = { Text(stringResource(R.string.name_label)) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onAny = { focusManager.moveFocus(FocusDirection.Down) }),
                )
                Spacer(modifier = Modifier.height(20.dp))
                CustomOutlinedTextField(
                    value = viewModel.numberState,
                    modifier = Modifier.requiredWidth(300.dp),
                    label = numberLabelLambda,
                    placeHolder = { Text(stringResource(R.string.number_label)) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onAny = { save(viewModel, context, navigator) }),
                )
                Spacer(modifier = Modifier.height(30.dp))
                // The weight gives the class list whatever height the fields and button leave, so
                // a long list scrolls inside it and the Save button stays on screen.
                Box(
                    modifier = Modifier
                        .weight(1.0f)
                ) {
                    Classes(viewModel)
                }
                Spacer(modifier = Modifier.height(30.dp))
                Button(
                    modifier = Modifier.requiredWidth(200.dp),
                    onClick = { save(viewModel, context, navigator) },
                    content = saveStudentButtonLambda)
            }
        }
    }

    object SavingScreen : NavScreen<EditStudentViewModel, Student>() {
        @Composable
        override fun TopBar(
            viewModel: EditStudentViewModel,
            navigator: Navigator2<Student>,
        ) = DefaultTopBar(viewModel, navigator)

        @Composable
        override fun Content(viewModel: EditStudentViewModel, navigator: Navigator2<Student>) {
            // The student is kept in saveable state and replaced after a create or update, so if
            // this block runs again, it takes the update branch instead of creating a second
            // student.
            val student = rememberSaveable { mutableStateOf(viewModel.student) }
            Loading {
                val name = viewModel.nameState.value
                val number = viewModel.numberState.value
                // Both values are non-null here because LoadingScreen set classes and save refused
                // an empty selection.
                val classes: List<Class> = viewModel.classes.value!!
                val selectedClasses = viewModel.selectedClasses.value!!
                // Only an existing student whose name or number changed needs an update
                if (student.value != null) {
                    // For example, stored "Ali"/"123" with edited "Ali"/"124" triggers
                    // updateStudent, while unchanged values make no call and keep the stored
                    // student.
                    if (student.value?.name != name || student.value?.number != number) {
                        student.value =
                            ServiceLocator.client.updateStudent(student.value!!, name, number)
                    }
                } else {
                    // The created student replaces null, so the links below use its new id.
                    student.value = ServiceLocator.client.createStudent(name, number)
                }
                // Link the student to every selected class and unlink it from the rest
                for (clazz in classes) {
                    if (selectedClasses.contains(clazz)) {
                        // Unlinked first, so that a class linked before is not inserted twice.
                        ServiceLocator.client.studentDao.deleteCrossRef(StudentClassCrossRef(student.value!!.id, clazz.id))
                        ServiceLocator.client.studentDao.insertCrossRef(
                            StudentClassCrossRef(
                                student.value!!.id, clazz.id
                            )
                        )
                    } else {
                        // Unselected classes are unlinked even if they were never linked.
                        ServiceLocator.client.studentDao.deleteCrossRef(
                            StudentClassCrossRef(
                                student.value!!.id, clazz.id
                            )
                        )
                    }
                }
                // onFinish receives the updated or newly created student, or the unchanged one if
                // nothing differed.
                navigator.onFinish(student.value!!)
            }
        }
    }
}
