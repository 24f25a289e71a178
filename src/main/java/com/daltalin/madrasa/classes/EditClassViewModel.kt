/*
 * Backs the class editing form. A factory builds the view model with an optional class whose name
 * and school prefill two form fields, while a loadable list offers the existing school names as
 * suggestions.
 */
package com.daltalin.madrasa.classes

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras

import com.daltalin.madrasa.ServiceLocator

import com.daltalin.madrasa.Class
import com.daltalin.util.Loadable
import com.daltalin.util.android.LoadableLiveData
import com.daltalin.util.compose.FormField

/**
 * [EditClassViewModel] holds the form state for creating or editing a class.  It also loads
 * the known schools as suggestions for the user.
 */
class EditClassViewModel(application: Application, val madrasaClass: Class?) : ViewModel() {

    /**
     * [EditClassViewModelFactory] creates [EditClassViewModel]s.
     */
    class EditClassViewModelFactory(
        val application: Application,
        val madrasaClass: Class?
    ) : ViewModelProvider.Factory {

        /**
         * Every view model type other than EditClassViewModel is rejected, so the unchecked cast
         * below only runs when T is that type.
         */
        override fun <T : ViewModel> create(modelClass: java.lang.Class<T>): T {
            if (modelClass == EditClassViewModel::class.java) {
                @Suppress("UNCHECKED_CAST")
                return EditClassViewModel(
                    application,
                    madrasaClass
                ) as T
            } else {
                throw IllegalArgumentException(
                    "Only a ${EditClassViewModel::class.java.name} can be created with this factory"
                )
            }
        }

        /**
         * Creation extras are ignored, because the application and the class come from the
         * factory's constructor instead.
         */
        override fun <T : ViewModel> create(modelClass: java.lang.Class<T>, extras: CreationExtras): T {
            return create(modelClass)
        }

    }

    /** Name field of the form, prefilled from the edited class. */
    val nameState = FormField(madrasaClass?.name ?: "")

    /**
     * School field of the form, prefilled from the edited class, or empty when a new class is
     * created.
     */
    val schoolState = FormField(madrasaClass?.school ?: "")

    val schoolsList: LoadableLiveData<List<String>> = LoadableLiveData(
        application,
        viewModelScope
    ) {
        val classList = ServiceLocator.client.getClasses()
        // The set drops exact duplicates only, so schools "b", "A", "b" become "b" and "A", which
        // the case-insensitive sort orders as "A", "b".
        val schoolList = classList.map { it.school }.toSet().toList()
        Loadable.Loaded(schoolList.sortedWith(IgnoreCaseComparator()))
    }

}
