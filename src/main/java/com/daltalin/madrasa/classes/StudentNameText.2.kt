package com.daltalin.madrasa.classes

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.style.TextOverflow
import com.daltalin.madrasa.Student
import kotlin.jvm.internal.Lambda

internal class StudentNameText(private val student: Student) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Recomposes when forced or when the composer cannot skip.
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            // Long names are cut to one line with an ellipsis instead of wrapping.
            Text(
                student.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                TextOverflow.Ellipsis, false, 1, null,
                ClassScreen.largeTextStyle,
                composer, 0, 199728, 22526,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
