/*
 * Binds a predicate over a FormField's value type to an error-message string resource.
 */
package com.daltalin.util.compose

import com.daltalin.madrasa.R

data class FieldCheck<T>(val field: FormField<T>, val errorMessage:Int = R.string.error_field_required, val check:(T)->Boolean) {
    override fun toString(): String = "Check(field=$field, errorMessage=$errorMessage, check=$check)"
}
