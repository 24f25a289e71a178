/*
 * Internal suspending extension on LoadableMediatorLiveData whose final step writes a
 * Loadable.Loaded wrapper into its value.
 */
package com.daltalin.util.android

import com.daltalin.util.Loadable

internal suspend fun <T> LoadableMediatorLiveData<T>.loadAndSet() {
    val placeholder: T = throw NullPointerException()
    value = Loadable.Loaded(placeholder)
}
