/*
 * Renders a student's name on a single line in the large text style, so a long name ends in an
 * ellipsis instead of wrapping.
 */
package com.daltalin.madrasa.classes

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import com.daltalin.madrasa.Student

private class StudentNameText(
    val student: Student
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Text(
            student.name,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ClassScreen.largeTextStyle,
        )
    }
}
