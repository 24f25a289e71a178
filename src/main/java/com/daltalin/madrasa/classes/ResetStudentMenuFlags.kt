/*
 * Callback that ignores its Unit argument and passes false through k to three view-model flags:
 * the student menu, the add-student input and the student absence dialog.
 */
package com.daltalin.madrasa.classes

import kotlin.jvm.internal.Lambda

internal class ResetStudentMenuFlags(private val viewModel: ClassViewModel) : Lambda<Unit>(1), (Unit) -> Unit {
    override fun invoke(it: Unit) {
        with(viewModel) {
            showStudentMenu.k(false)
            showAddStudentInput.k(false)
            showStudentAbsenceDialog.k(false)
        }
    }
}
