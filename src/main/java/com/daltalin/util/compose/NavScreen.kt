package com.daltalin.util.compose

import androidx.compose.runtime.Composable
import com.daltalin.madrasa.classes.ClassScreen

abstract class NavScreen<I, O> {
    /**
     * Derived from the runtime class, so renaming a subclass changes its screen name.
     */
    val screenName: String get() = this.javaClass.simpleName

    @Composable
    open fun Icon() {

    }

    /**
     * The floating action button of the screen
     * @param viewModel The viewmodel to use
     * @param navigator the navigator to open other screens
     */
    @Composable
    fun FloatingActionButton(viewModel: I, navigator: Navigator2<O>) {

    }

    @Composable
    open fun Label() {

    }

    /**
     * The actions to show in the menu when opened
     * @param viewModel The viewmodel to use
     * @param navigator the navigator to open other screens
     */
    @Composable
    abstract fun TopBar(viewModel:I, navigator: Navigator2<O>)

    /**
     * The screen content.
     * @param viewModel The viewmodel to read from
     * @param navigator the navigator to open other screens
     */
    @Composable
    abstract fun Content(viewModel:I, navigator: Navigator2<O>)

    /**
     * Default is true only for ClassScreen.StudentsScreen and its subclasses; overrides may say
     * otherwise.
     */
    open val isStudentsScreen: Boolean
        get() = this is ClassScreen.StudentsScreen
}
