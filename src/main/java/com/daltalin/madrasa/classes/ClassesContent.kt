package com.daltalin.madrasa.classes

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

import com.daltalin.madrasa.Class
import com.daltalin.madrasa.R
import com.daltalin.util.compose.MessageText

internal class ClassesContent(
    private val classLauncher: ManagedActivityResultLauncher<Class, Unit>
): (List<Class>, Composer, Int) -> Unit {
    override fun invoke(classes: List<Class>, composer: Composer, i: Int) {
        // An empty list shows a message instead of an empty lazy column.
        if (classes.isEmpty()) {
            MessageText(text = stringResource(id = R.string.message_no_classes))
        } else {
            LazyColumn {
                val classes1 = classes
                items(classes1.size) { indexInList ->
                    val clazz = classes[indexInList]
                    // Each row captures its own class, so a tap launches the screen for that
                    // class.
                    val onClick = { classLauncher.launch(clazz) }
                    Class(clazz, onClick)
                }
            }
        }
    }
}
