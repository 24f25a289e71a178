package com.daltalin.util.android

import androidx.annotation.StringRes

sealed class Loadable<out T> {

    data class Error(
        @StringRes val errorMessage: Int,
        val reload: () -> Unit
    ) : Loadable<Nothing>()

    data class Loaded<T>(val result: T) : Loadable<T>()

    object Idle : Loadable<Nothing>()

    /**
     * Idle outranks Error, which outranks Loaded: Loaded(1) + Loaded("a") gives Loaded(1 to "a"),
     * and Idle + Error gives Idle.
     */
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
        // Neither side is Idle or Error here, so both casts hold.
        this as Loaded
        other as Loaded
        Loadable.Loaded(
            this.result to other.result
        )
    }
}
