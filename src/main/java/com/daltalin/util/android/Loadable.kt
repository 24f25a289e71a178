/*
 * Models a value that is idle, loaded, or failed with a retry action, and combines two of them
 * into a pair with +. Idle on either side wins first, then any error. updateLoaded maps a Loaded
 * input into LiveData and writes only on a data-class inequality.
 */
package com.daltalin.util.android

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData

sealed class Loadable<out T> {

    data class Error(
        @StringRes val errorMessage: Int,
        val reload: () -> Unit
    ) : Loadable<Nothing>()

    data class Loaded<T>(val result: T) : Loadable<T>()

    object Idle : Loadable<Nothing>()

    operator fun <R> plus(other: Loadable<R>): Loadable<Pair<T, R>> = if (
        this is Idle ||
        other is Idle
    ) Loadable.Idle
    else if (
        this is Error ||
        other is Error
    ) {
        val error = this as? Error
        val error2 = other as? Error
        // The first error's message wins; reloading retries both sides
        Error(error?.errorMessage ?: error2!!.errorMessage) {
            error?.reload?.invoke()
            error2?.reload?.invoke()
        }
    } else {
        // These casts hold because the earlier branches already ruled out Idle and Error for both
        // sides.
        this as Loaded
        other as Loaded
        Loadable.Loaded(
            this.result to other.result
        )
    }
}

/**
 * Maps the loaded [data] through [loader] and stores the result in [thisLoad] if it changed.
 */
internal fun <T, R> updateLoaded(
    loader: (T) -> R,
    data: Loadable<T>,
    thisLoad: MutableLiveData<Loadable<R>>
) {
    // data must be Loaded; any other state makes this cast throw a ClassCastException.
    Loadable.Loaded(
        loader((data as Loadable.Loaded).result)
    ).let {
        if (it != thisLoad.value) thisLoad.value = it
    }
}
