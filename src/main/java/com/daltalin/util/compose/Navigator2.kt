/*
 * Declares navigation between screens, generic in O, the result type that onFinish delivers; both
 * forward methods add the current screen to the back stack unless told otherwise.
 */
package com.daltalin.util.compose

/**
 * Moves between the screens of a [NavigationActivity] and ends it with a result or a cancel.
 */
interface Navigator2<O> {
    fun navigate(screen: NavScreen<*, O>, addCurrentScreenToBackStack: Boolean = true)

    fun onBack()

    fun onFinish(result: O)

    fun next(addCurrentScreenToBackStack: Boolean = true)
}
