/*
 * Keeps a form value and its error text in Compose state, so reads trigger recomposition.
 */
package com.daltalin.util.compose

import androidx.compose.runtime.mutableStateOf

class FormField<T> constructor(default: T) {
    private val valueState = mutableStateOf(default)

    var value: T
        get() = valueState.value
        set(value) {
            valueState.value = value
            // Any assignment clears the error, even when the new value equals the old one.
            error.value = null
        }
    val error = mutableStateOf<String?>(null)
}
