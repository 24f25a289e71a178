/*
 * Backs the form for recording or editing one recitation of a student. The position fields start
 * from the recitation being edited, or stay empty when there is none. Loading fetches the
 * student's recitations, may pre-fill the start position from the latest one, and yields each
 * recitation paired with its class. The nested factory passes its arguments straight through.
 */
package com.daltalin.madrasa.students

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.daltalin.madrasa.ServiceLocator
import com.daltalin.madrasa.Class
import com.daltalin.madrasa.Recitation
import com.daltalin.madrasa.Student
import com.daltalin.madrasa.Surah
import com.daltalin.util.Loadable
import com.daltalin.util.android.LoadableLiveData
import com.daltalin.util.compose.FormField

class EditRecitationViewModel(application: Application,
                              val clazz: Class,
                              val student: Student,
                              val recitation: Recitation?,
                              val date: Long)
    : ViewModel() {

    val fromPosition = FormField(recitation?.let { it.fromSurah to it.fromAyah })
    val toPosition = FormField(recitation?.let { it.toSurah to it.toAyah })

    val recitations = LoadableLiveData(
            application,
            ServiceLocator.scope(this)) {
        // Sorting newest first makes firstOrNull below the latest recitation.
        val recitations = ServiceLocator.client.getRecitations(student).sortedWith(DateComparator())

        // Pre-fill the start with the ayah after the most recent recitation's end, unless it ended its surah
        recitations.firstOrNull()?.let { latestRecitation ->
            val lastPosition = (latestRecitation.toSurah to latestRecitation.toAyah)
            // Surah numbers are one-based, hence the minus one. If the latest recitation ended at
            // surah 2, ayah 100, and that surah has more than 100 ayahs, the start becomes surah
            // 2, ayah 101. A value already in the field is kept.
            if (Surah.values()[lastPosition.first - 1].ayahCount != lastPosition.second &&
                    fromPosition.value == null) {
                val newFirstRecitSurah = lastPosition.first
                val newFirstRecitAyah = lastPosition.second + 1
                fromPosition.value = newFirstRecitSurah to newFirstRecitAyah
            }
        }

        // The class lookup must find every recitation's class; a null result throws.
        Loadable.Loaded(recitations.map { recitation ->
            recitation to ServiceLocator.client.classDao.getClassById(recitation.classId)!!
        })
    }

    class ViewModelFactory(val application: Application,
                           val clazz: Class,
                           val student: Student,
                           val recitation: Recitation?,
                           val date: Long)
        : ViewModelProvider.Factory {
        /**
         * The requested modelClass is not checked, so this always returns an
         * EditRecitationViewModel.
         */
        override fun <T : ViewModel> create(modelClass: java.lang.Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return EditRecitationViewModel(application,
                    clazz,
                    student,
                    recitation,
                    date) as T
        }
    }

}
