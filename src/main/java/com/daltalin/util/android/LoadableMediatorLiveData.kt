/*
 * Declares a MediatorLiveData subtype that holds Loadable values and adds no members of its own.
 */
package com.daltalin.util.android

import androidx.lifecycle.MediatorLiveData
import com.daltalin.util.Loadable

class LoadableMediatorLiveData<T> : MediatorLiveData<Loadable<T>>()
