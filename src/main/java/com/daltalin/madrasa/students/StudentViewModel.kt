/*
 * Backs one student's detail screen. It holds the student and loads that student's attendances and
 * recitations through LoadableLiveData in the view model's scope. Each list is sorted newest first
 * and each entry is paired with its class. Separate sets hold the ids selected in each list, and
 * the nested factory builds the view model from an application and a student.
 */
package com.daltalin.madrasa.students

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.daltalin.madrasa.ServiceLocator
import com.daltalin.madrasa.Student
import com.daltalin.util.Loadable
import com.daltalin.util.android.LoadableLiveData

class StudentViewModel(application: Application, student: Student) : ViewModel() {
    /**
     * The loaders below capture the constructor parameter rather than this LiveData. Setting a new
     * value here does not change which student's records they fetch.
     */
    val student = MutableLiveData(student)

    val attendances = LoadableLiveData(application, viewModelScope) {
        // Each record's class is looked up by its classId and asserted non-null. If any class is
        // missing, the load throws.
        Loadable.Loaded(ServiceLocator.client.getAttendances(student)
            .sortedByDescending { it.date }.map { it to ServiceLocator.client.classDao.getClassById(it.classId)!! })
    }
    val recitations = LoadableLiveData(application, viewModelScope) {
        Loadable.Loaded(ServiceLocator.client.getRecitations(student)
            .sortedByDescending { it.date }.map { it to ServiceLocator.client.classDao.getClassById(it.classId)!! })
    }
    val selectedAttendanceIds = MutableLiveData<Set<Long>>()
    val selectedRecitationIds = MutableLiveData<Set<Long>>()

    class StudentViewModelFactory(
        private val application: Application, private val student: Student
    ) :
        ViewModelProvider.Factory {
        // Returns a StudentViewModel for any requested type, without checking modelClass.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return StudentViewModel(application, student) as T
        }
    }
}
