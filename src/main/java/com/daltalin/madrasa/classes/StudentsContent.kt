/*
 * Chooses the body of the student list. An empty list shows the message_no_students string, and
 * any other list shows a LazyColumn whose items come from StudentsLazyListContent. Each branch
 * sits in its own replaceable group.
 */
package com.daltalin.madrasa.classes

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import com.daltalin.madrasa.R
import com.daltalin.madrasa.Student
import com.daltalin.util.compose.Message
import kotlin.jvm.internal.Lambda
import kotlin.reflect.p

internal class StudentsContent(private val showStudentLauncher: ManagedActivityResultLauncher<Student, Unit>) :
    Lambda<Unit>(3), (List<Student>, Composer, Int) -> Unit {
    override fun invoke(students: List<Student>, composer: Composer, changed: Int) {
        if (students.isEmpty()) {
            // The two branches use different group keys, so the composer does not reuse one
            // branch's slots for the other when the list switches between empty and non-empty.
            composer.startReplaceableGroup(2037287054)
            Message(p.H0(R.string.message_no_students, composer), 0L, composer, 0, 2)
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(2037287169)
            // showStudentLauncher is passed down so every row built from this list can launch its
            // own student.
            LazyColumn(
                null, null, null, false, null, null, null, false,
                StudentsLazyListContent(students, showStudentLauncher),
                composer,
                0,
                255,
            )
            composer.endReplaceableGroup()
        }
    }
}
