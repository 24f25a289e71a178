/*
 * Once the class launcher returns, reloads the class list through load(false).
 */
package com.daltalin.madrasa.classes

internal class ClassesLauncherCallback(private val viewModel: ClassesViewModel): (Unit) -> Unit {
    override fun invoke(it: Unit) {
        viewModel.classes.load(false)
    }
}
