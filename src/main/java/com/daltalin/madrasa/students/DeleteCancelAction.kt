/*
 * Cancel callback for the delete confirmation: it does nothing, so the student is kept.
 */
package com.daltalin.madrasa.students

internal object DeleteCancelAction : () -> Unit {
    override fun invoke() {}
}
