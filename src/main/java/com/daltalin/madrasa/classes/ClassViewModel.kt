/*
 * Loads a class's students, attendances and recitations from the shared Client into three
 * LoadableLiveData holders. Attendances are written by first looking for an existing record for
 * the student and day, then creating or changing it. The attendance list is reloaded afterwards so
 * observers see the change.
 */
package com.daltalin.madrasa.classes

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.daltalin.madrasa.Attendance
import com.daltalin.madrasa.Class
import com.daltalin.madrasa.ServiceLocator
import com.daltalin.madrasa.Student
import com.daltalin.util.Loadable
import com.daltalin.util.android.LoadableLiveData
import java.util.Calendar

/**
 * One class with its students, attendances and recitations. An attendance is kept per student,
 * class and day.
 */
class ClassViewModel(application: Application, val clazz: Class) : AndroidViewModel(application) {
    val students = LoadableLiveData(application, viewModelScope) { Loadable.Loaded(ServiceLocator.client.getStudents(clazz)) }
    val attendances = LoadableLiveData(application, viewModelScope) { Loadable.Loaded(ServiceLocator.client.getAttendances(clazz)) }
    val recitations = LoadableLiveData(application, viewModelScope) { Loadable.Loaded(ServiceLocator.client.getRecitations(clazz)) }

    fun reload() {
        students.load(false)
        attendances.load(false)
        recitations.load(false)
    }

    /**
     * Fetches every attendance of the class and returns the first whose student, year and day
     * match, or null if none does.
     */
    private suspend fun attendance(student: Student, year: Int, day: Int): Attendance? =
        ServiceLocator.client.getAttendances(clazz).find { it.studentId == student.id && it.year == year && it.day == day }

    suspend fun setAttendance(student: Student, present: Boolean, year: Int, day: Int) {
        val attendance = attendance(student, year, day)
        if (attendance == null) {
            // Calendar.getInstance() starts at the current moment, and only the year and the day
            // of year are replaced, so the stored time keeps the present time of day; day 32 gives
            // the first of February of that year.
            val date = Calendar.getInstance().apply { set(Calendar.YEAR, year); set(Calendar.DAY_OF_YEAR, day) }
            ServiceLocator.client.createAttendance(student, clazz, present, date.timeInMillis)
        } else {
            // An existing record keeps its date, and only the present flag changes.
            ServiceLocator.client.updateAttendance(attendance, present, attendance.date)
        }
        attendances.load(false)
    }

    suspend fun deleteAttendance(student: Student, year: Int, day: Int) {
        // With no matching record nothing is deleted, but the list is still reloaded.
        attendance(student, year, day)?.let { ServiceLocator.client.attendanceDao.delete(it) }
        attendances.load(false)
    }
}
