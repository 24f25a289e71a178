/*
 * Restart lambda for one recitation row. It calls RecitationItem on the captured RecitationsScreen
 * with the index, student, recitation and click handler stored at construction.
 */
package com.daltalin.madrasa.classes

import androidx.compose.runtime.Composer
import com.daltalin.madrasa.Recitation
import com.daltalin.madrasa.Student
import kotlin.jvm.internal.Lambda

internal class RecitationItemLambda(
    private val screen: ClassScreen.RecitationsScreen,
    private val index: Int,
    private val student: Student,
    private val recitation: Recitation,
    private val onClick: () -> Unit,
    private val changedBits: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are not used. The change bits captured at construction are reused
        // with bit 0 set, which in Compose's convention forces the row to recompose.
        screen.RecitationItem(
            index,
            student,
            recitation,
            onClick,
            composer,
            changedBits or 1,
        )
    }
}
