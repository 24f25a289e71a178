/*
 * Item content for the student lazy list. For each index it looks up the student, builds a
 * ShowStudentOnClick for that student and calls StudentsScreen.StudentItem. It skips only when
 * Compose reports the index unchanged and the composer can skip.
 */
package com.daltalin.madrasa.classes

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.daltalin.madrasa.Student
import kotlin.jvm.internal.Lambda

internal class StudentListItemContent(
    private val students: List<Student>,
    private val showStudentLauncher: ManagedActivityResultLauncher<Student, Unit>,
) : Lambda<Unit>(4), (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        @Suppress("NAME_SHADOWING")
        var changed = changed
        // Bits 4 to 6 hold the state of the index argument. When the caller left them at 0, the
        // composer is asked and records 0b010 if the index differs from last time, or 0b001 if it
        // is the same.
        if (changed and 0b01110000 == 0) {
            changed = changed or if (composer.changed(index)) 0b00100000 else 0b00010000
        }
        if (changed and 0b1011010001 != 0b0010010000 || !composer.skipping) {
            // The index must lie in 0 until students.size. StudentsLazyListContent passes
            // students.size as the item count for this same list.
            val item = students[index]
            // The shift moves the index bits into StudentItem's first argument slot. With changed
            // = 0b00100000, (changed shr 3) and 0b1110 gives 0b0100, marking the index as changed,
            // and that result is ORed with the fixed 0b1100_0100_0000.
            ClassScreen.StudentsScreen.StudentItem(
                index,
                item,
                ShowStudentOnClick(showStudentLauncher, item),
                composer,
                0b1100_0100_0000
                        or ((changed shr 3) and 0b1110),
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
