/*
 * Holds the screen's class list as loadable live data, built with the application and a scope that
 * the service locator provides for this view model.
 */
package com.daltalin.madrasa.classes

import android.app.Application
import androidx.lifecycle.AndroidViewModel

import com.daltalin.madrasa.ServiceLocator

import com.daltalin.madrasa.Class
import com.daltalin.util.Loadable
import com.daltalin.util.android.LoadableLiveData

class ClassesViewModel(application: Application): AndroidViewModel(application) {
    /**
     * The loader fetches classes from the client and sorts them by name, ignoring case, before
     * wrapping them as Loaded.
     */
    val classes: LoadableLiveData<List<Class>> = LoadableLiveData(
        application,
        ServiceLocator.scope(this),
        { Loadable.Loaded(ServiceLocator.client.getClasses().sortedWith(NameComparator())) }
    )
}
