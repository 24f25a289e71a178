/*
 * Robolectric tests that drive Client's suspend API on the test application context. They check
 * creation, updates, lookups by class and by student, id assignment, and which rows disappear
 * along with a deleted student or class.
 */
package com.daltalin.madrasa

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClientTest {
    private val client = Client(ApplicationProvider.getApplicationContext())

    /**
     * Links the student to each given class by inserting one StudentClassCrossRef row per class
     * through studentDao.
     */
    private suspend fun enrol(student: Student, vararg classes: Class) {
        for (clazz in classes) client.studentDao.insertCrossRef(StudentClassCrossRef(student.id, clazz.id))
    }

    @Test
    fun classesAndStudentsAreStoredUpdatedAndLinked() = runBlocking {
        val hifz = client.createClass("Hifz A", "North")
        val renamed = client.updateClass(hifz, "Hifz B", "South")
        val amina = client.createStudent("Amina", "0123")
        enrol(amina, renamed)
        val updated = client.updateStudent(amina, "Amina K", "0456")

        // The expected Class keeps the original id with the new values, so updateClass must change
        // the fields of the existing row rather than make a new one.
        assertEquals(listOf(Class(hifz.id, "Hifz B", "South")), client.getClasses())
        assertEquals(listOf(updated), client.getStudents(renamed))
        assertEquals(listOf(renamed), client.getClasses(updated))
        assertEquals(renamed, client.classDao.getClassById(hifz.id))
    }

    @Test
    fun attendancesAndRecitationsAreFoundByClassAndByStudent() = runBlocking {
        val a = client.createClass("A", "S")
        val b = client.createClass("B", "S")
        val student = client.createStudent("Yusuf", "1")
        val inA = client.createAttendance(student, a, true, 1000L)
        // inB is what updateAttendance returns, so later checks expect the updated values false
        // and 3000L, not the ones it was created with.
        val inB = client.updateAttendance(client.createAttendance(student, b, true, 2000L), false, 3000L)
        val recitation = client.createRecitation(student, a, 2, 1, 2, 5, 1000L)
        val moved = client.updateRecitation(recitation, 2, 6, 3, 1, 4000L)

        assertEquals(listOf(inA), client.getAttendances(a))
        // The results are compared as sets because the order of rows from a student lookup is not
        // asserted.
        assertEquals(setOf(inA, inB), client.getAttendances(student).toSet())
        assertEquals(listOf(moved), client.getRecitations(a))
        assertEquals(listOf(moved), client.getRecitations(student))
        // The recitation was created in class a, and updating it is expected to leave it there, so
        // class b has none.
        assertEquals(emptyList<Recitation>(), client.getRecitations(b))
    }

    @Test
    fun anIdOfZeroLetsTheDatabaseAssignOne() = runBlocking {
        for (name in listOf("A", "B")) {
            client.classDao.insertClass(Class(0, name, "S"))
            client.studentDao.insertStudent(Student(0, name, "1"))
            client.recitationDao.insertRecitation(Recitation(0, 7, 8, 1, 1, 1, 7, 1000L))
        }
        // Only rows whose id is not 0 are counted, so each check passes only when the database
        // gave both inserted rows other ids.
        assertEquals(listOf("A", "B"), client.getClasses().filter { it.id != 0L }.map { it.name }.sorted())
        assertEquals(listOf("A", "B"), client.getStudents().filter { it.id != 0L }.map { it.name }.sorted())
        // Both recitations carry 7 in the field that getRecitationsByStudent(7) is expected to
        // match.
        assertEquals(2, client.recitationDao.getRecitationsByStudent(7).count { it.id != 0L })
    }

    @Test
    fun deletingRemovesDependentRowsAndLinks() = runBlocking {
        val a = client.createClass("A", "S")
        val b = client.createClass("B", "S")
        val inBoth = client.createStudent("Both", "1")
        val onlyB = client.createStudent("Only B", "2")
        enrol(inBoth, a, b)
        enrol(onlyB, b)
        client.createAttendance(inBoth, b, true, 1000L)
        client.createRecitation(inBoth, b, 1, 1, 1, 7, 1000L)

        client.deleteStudent(inBoth)
        // Deleting a student leaves both classes in place but is expected to remove the student's
        // links to them and the student's attendance.
        assertEquals(setOf(a, b), client.getClasses().toSet())
        assertEquals(listOf(onlyB), client.getStudents(b))
        assertEquals(emptyList<Student>(), client.getStudents(a))
        assertEquals(emptyList<Attendance>(), client.getAttendances())

        client.createAttendance(onlyB, b, false, 1000L)
        client.createRecitation(onlyB, b, 1, 1, 1, 7, 1000L)
        client.deleteClass(b)
        assertEquals(listOf(a), client.getClasses())
        // Deleting class b is expected to remove onlyB, whose only class it was, together with
        // onlyB's attendance and recitation.
        assertEquals(emptyList<Student>(), client.getStudents())
        assertEquals(emptyList<Attendance>(), client.getAttendances())
        assertEquals(emptyList<Recitation>(), client.getRecitations(onlyB))
    }
}
