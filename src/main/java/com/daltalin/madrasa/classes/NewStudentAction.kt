/*
 * Launches the registered activity-result contract with the view model's class as input; the
 * returned Student or null reaches the launcher's own callback.
 */
package com.daltalin.madrasa.classes

import androidx.activity.compose.ManagedActivityResultLauncher

import com.daltalin.madrasa.Class
import com.daltalin.madrasa.Student

internal class NewStudentAction(
    private val newStudentLauncher: ManagedActivityResultLauncher<Class, Student?>,
    private val viewModel: ClassViewModel
) : () -> Unit {

    override fun invoke() {
        newStudentLauncher.launch(viewModel.clazz)
    }
}
