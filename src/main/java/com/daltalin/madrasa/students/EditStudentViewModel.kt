/*
 * Holds form state for creating or editing a student. The name and number fields start from the
 * given student, or empty when there is none. The selected classes list starts with the optional
 * class and grows through addClass. A nested factory passes the student and class into the
 * constructor.
 */
package com.daltalin.madrasa.students

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.daltalin.madrasa.Class
import com.daltalin.madrasa.Student
import com.daltalin.util.compose.FormField

class EditStudentViewModel(val student: Student?, class_: Class?) : ViewModel() {
    /**
     * True when no student was passed, meaning the form creates a new one.
     */
    val isNewStudent = student == null
    val nameState = FormField(student?.name ?: "")
    val numberState = FormField(student?.number ?: "")
    val classes = MutableLiveData<List<Class>>()
    val selectedClasses = MutableLiveData<List<Class>>()

    init {
        // Runs during construction, so the passed class is selected before any observer attaches.
        class_?.let { addClass(it) }
    }

    class EditStudentViewModelFactory(private val student: Student?, private val class_: Class?) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: java.lang.Class<T>): T {
            // Any other requested type throws instead of being built.
            if (modelClass == EditStudentViewModel::class.java) {
                @Suppress("UNCHECKED_CAST")
                return EditStudentViewModel(student, class_) as T
            }
            throw IllegalArgumentException(
                "Only an ${EditStudentViewModel::class.java.name} can be created with this factory"
            )
        }
    }

    fun addClass(class_: Class) {
        // Uses Class equality to skip a class already selected, so each class appears once.
        if (selectedClasses.value?.contains(class_) == true) return
        // Builds a fresh list instead of changing the current value in place, so observers get a
        // new list object.
        val selected = selectedClasses.value?.toMutableList() ?: mutableListOf()
        selected.add(class_)
        selectedClasses.value = selected
    }
}
