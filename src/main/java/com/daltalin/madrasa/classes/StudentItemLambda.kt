/*
 * Restart lambda for one student row. It calls StudentItem on the captured StudentsScreen with the
 * index, student and click handler stored at construction.
 */
package com.daltalin.madrasa.classes

import androidx.compose.runtime.Composer
import com.daltalin.madrasa.Student
import kotlin.jvm.internal.Lambda

internal class StudentItemLambda(
    private val screen: ClassScreen.StudentsScreen,
    private val index: Int,
    private val student: Student,
    private val onClick: () -> Unit,
    private val changedBits: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The flags argument is ignored. The captured change bits are reused with bit 0 set, which
        // Compose treats as a forced recomposition of the row.
        screen.StudentItem(
            index,
            student,
            onClick,
            composer,
            changedBits or 1,
        )
    }
}
