package com.daltalin.util.android

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.daltalin.madrasa.R
import com.daltalin.util.Loadable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * LiveData that contains a [Loadable] result.
 *
 * The loader runs on the IO dispatcher and its result is set on the main thread. On failure,
 * [Loadable.Failure.reload] loads the value again, setting it to [Loadable.Loading] first.
 */
class LoadableLiveData<T>(
    private val application: Application,
    private val scope: CoroutineScope,
    private val loader: suspend (retry: ()->Unit)->Loadable<T>
) : MutableLiveData<Loadable<T>>() {

    /**
     * The first load clears any current value to Loading.
     */
    init { load(true) }

    @Synchronized
    fun load(discardOldValue: Boolean = true) {
        // A load already in flight is never started twice. If discardOldValue is false, the old
        // value stays visible until the new result arrives.
        if (value !is Loadable.Loading) {
            if (discardOldValue)
                value = Loadable.Loading
            scope.launch(Dispatchers.Main) {
                try {
                    val result = withContext(Dispatchers.IO) {
                        // The retry handed to the loader reloads with discardOldValue true.
                        loader(::load)
                    }
                    // This throws IllegalArgumentException, which is caught below and handled like
                    // a loader failure.
                    require(result !is Loadable.Loading) { "The loader should not return 'Loading' as a result" }
                    value = result
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failed load that keeps the old value leaves that value in place.
                    if (discardOldValue) {
                        value = Loadable.Failure(
                            application.getString(R.string.error_occurred),
                            { load(true) }
                        )
                    }
                }
            }
        }
    }

    /**
     * This polls every 10 ms until a final state is set.
     */
    suspend fun waitForValue(): Loadable<T> {
        while (value is Loadable.Loading)
            delay(10)
        return value!!
    }
}
