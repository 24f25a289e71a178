package com.daltalin.util.android

import androidx.lifecycle.MutableLiveData

/**
 * Maps the loaded [data] through [loader] and stores the result in [thisLoad] if it changed.
 */
internal fun <T, R> updateLoaded(
    loader: (T) -> R,
    data: Loadable<T>,
    thisLoad: MutableLiveData<Loadable<R>>
) {
    // Throws ClassCastException unless data is Loaded.
    Loadable.Loaded(
        loader((data as Loadable.Loaded).result)
    ).let {
        // Data-class equality stops an equal result from re-notifying observers.
        if (it != thisLoad.value) thisLoad.value = it
    }
}
