/*
 * Composable body that shows a CallButton for the captured student. It skips recomposition when
 * the change bits report nothing forced or changed and the composer can skip.
 */
package com.daltalin.madrasa.classes

import androidx.compose.runtime.Composer
import com.daltalin.madrasa.Student
import com.daltalin.util.compose.CallButton
import kotlin.jvm.internal.Lambda

internal class StudentCallButton(private val student: Student) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if (changed and 0b1011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only student.number is passed on; no other field of the student is read here.
            CallButton(student.number, composer, 0)
        }
    }
}
