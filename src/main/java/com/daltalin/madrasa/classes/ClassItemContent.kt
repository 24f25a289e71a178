/*
 * Composable-shaped function object that renders the held class by calling Class with its click
 * handler.
 */
package com.daltalin.madrasa.classes

import androidx.compose.runtime.Composer

import com.daltalin.madrasa.Class

internal class ClassItemContent(
    private val clazz: Class,
    private val onClick: () -> Unit
): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        Class(clazz, onClick)
    }
}
