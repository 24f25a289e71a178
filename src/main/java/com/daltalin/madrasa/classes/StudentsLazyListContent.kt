/*
 * Fills the lazy list scope by handing r_2.a the scope, the number of students, and j_2.B wrapping
 * a StudentListItemContent over the same list and launcher.
 */
package com.daltalin.madrasa.classes

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.j_2
import com.daltalin.madrasa.Student
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.lazy.r_2

internal class StudentsLazyListContent(
    private val students: List<Student>,
    private val showStudentLauncher: ManagedActivityResultLauncher<Student, Unit>,
) : Lambda<Unit>(1), (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The count is students.size, and StudentListItemContent indexes into that same list, so
        // both must come from one list instance or an index can fall out of range.
        r_2.a(
            scope,
            students.size,
            j_2.B(-1464302222, StudentListItemContent(students, showStudentLauncher), true),
        )
    }
}
