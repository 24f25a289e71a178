/*
 * Function object that can be passed wherever a () -> Unit callback is expected, bound to a fixed
 * list of states.
 */
package com.daltalin.util.android

import com.daltalin.util.Loadable

/** Reloads every failed state in [stateList]. */
internal class RetryFailedStates(private val stateList: List<Loadable<*>>) : () -> Unit {
    override operator fun invoke() {
        // Entries that are not Failure are skipped untouched.
        stateList.filterIsInstance<Loadable.Failure>().forEach {
            it.reload()
        }
    }
}
