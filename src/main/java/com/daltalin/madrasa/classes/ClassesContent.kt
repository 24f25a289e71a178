/*
 * Renders the list of classes. An empty list shows a single localized no-classes message.
 * Otherwise a lazy column emits one ClassItem per class.
 */
package com.daltalin.madrasa.classes

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.daltalin.madrasa.Class
import com.daltalin.madrasa.R
import com.daltalin.util.compose.Message

internal class ClassesContent(
    private val classLauncher: ManagedActivityResultLauncher<Class, Unit>
) {
    @Composable
    operator fun invoke(classes: List<Class>) {
        if (classes.isEmpty()) {
            Message(stringResource(id = R.string.message_no_classes))
        } else {
            LazyColumn {
                items(classes.size) { indexInList ->
                    val clazz = classes[indexInList]
                    // Captures this row's class, so tapping launches classLauncher with that class
                    // as its input.
                    val onClick = { classLauncher.launch(clazz) }
                    ClassItem(clazz, onClick)
                }
            }
        }
    }
}
