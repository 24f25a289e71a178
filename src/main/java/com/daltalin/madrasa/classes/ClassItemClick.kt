/*
 * Function object that forwards each invoke call to the wrapped lambda.
 */
package com.daltalin.madrasa.classes

internal class ClassItemClick(private val onClick: () -> Unit): () -> Unit {
    override fun invoke() {
        onClick()
    }
}
