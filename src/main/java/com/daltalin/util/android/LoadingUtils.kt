/*
 * Maps a loaded input through loader and posts the wrapped result unless it equals the current
 * value.
 */
package com.daltalin.util.android

import androidx.lifecycle.MutableLiveData
import com.daltalin.util.Loadable

internal fun <T, U> postLoaded(loader: (T)->U, data: Loadable<T>, thisLoad: MutableLiveData<Loadable<U>>) {
    // data must already be Loaded; any other state makes this cast throw.
    val loaded = Loadable.Loaded(loader((data as Loadable.Loaded<T>).result))
    if (loaded != thisLoad.value)
        thisLoad.postValue(loaded)
}
