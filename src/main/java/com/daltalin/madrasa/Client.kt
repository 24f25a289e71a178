/*
 * Wraps a Room database named "madrasa" and exposes its four DAOs, along with helpers that create,
 * update, query and delete classes, students, attendance and recitation records. Create methods
 * give each record a random Long id from SecureRandom, insert it and return it. Update methods
 * copy a record with new fields and write it back. Lookups by class or student either query by id
 * or scan relation lists for a matching id. Deleting a class deletes each of its students, and
 * deleting a student clears that student's dependent rows first.
 */
package com.daltalin.madrasa

import android.content.Context
import androidx.room.Room
import androidx.room.withTransaction
import java.security.SecureRandom

class Client(context: Context) {
    val classDao: ClassDao
    val studentDao: StudentDao
    val attendanceDao: AttendanceDao
    val recitationDao: RecitationDao
    private val db: Database

    init {
        // The database is built once per Client, and all four DAOs are taken from this same
        // instance.
        db = Room.databaseBuilder(
            context,
            Database::class.java, "madrasa"
        ).build()
        classDao = db.classDao()
        studentDao = db.studentDao()
        attendanceDao = db.attendanceDao()
        recitationDao = db.recitationDao()
    }

    suspend fun createClass(name: String, school: String): Class {
        // The id comes from SecureRandom rather than the database, so the returned object already
        // holds the id that was stored.
        val clazz = Class(SecureRandom().nextLong(), name, school)
        classDao.insertClass(clazz)
        return clazz
    }

    suspend fun updateClass(clazz: Class, name: String, school: String): Class {
        // copy keeps the original id, so the update targets the same row and changes only name and
        // school.
        val c = clazz.copy(name = name, school = school)
        classDao.updateClass(c)
        return c
    }

    suspend fun createStudent(name: String, number: String): Student {
        val student = Student(SecureRandom().nextLong(), name, number)
        studentDao.insertStudent(student)
        return student
    }

    suspend fun updateStudent(student: Student, name: String, number: String): Student {
        val s = student.copy(name = name, number = number)
        studentDao.updateStudent(s)
        return s
    }

    suspend fun createAttendance(
        student: Student,
        clazz: Class,
        present: Boolean,
        date: Long
    ): Attendance {
        // The record stores only the ids of the student and class, not the objects themselves.
        val a = Attendance(SecureRandom().nextLong(), student.id, clazz.id, present, date)
        attendanceDao.insert(a)
        return a
    }

    suspend fun updateAttendance(attendance: Attendance, present: Boolean, date: Long): Attendance {
        val a = attendance.copy(present = present, date = date)
        attendanceDao.update(a)
        return a
    }

    suspend fun createRecitation(
        student: Student,
        clazz: Class,
        fromSurah: Int,
        fromAyah: Int,
        toSurah: Int,
        toAyah: Int,
        date: Long
    ): Recitation {
        val x = Recitation(
            SecureRandom().nextLong(),
            student.id,
            clazz.id,
            fromSurah,
            fromAyah,
            toSurah,
            toAyah,
            date
        )
        recitationDao.insertRecitation(x)
        return x
    }

    suspend fun updateRecitation(
        recitation: Recitation,
        fromSurah: Int,
        fromAyah: Int,
        toSurah: Int,
        toAyah: Int,
        date: Long
    ): Recitation {
        // The id, student and class stay unchanged; only the range and date are replaced.
        val x =
            recitation.copy(fromSurah = fromSurah, fromAyah = fromAyah, toSurah = toSurah, toAyah = toAyah, date = date)
        recitationDao.updateRecitation(x)
        return x
    }

    suspend fun getClasses(): List<Class> = classDao.getAllClasses().toList()

    suspend fun getStudents(): List<Student> = studentDao.getAllStudents().toList()

    /**
     * Loads every class with its students and keeps the entry whose id matches; first throws
     * NoSuchElementException when no entry matches.
     */
    suspend fun getStudents(clazz: Class): List<Student> =
        studentDao.getClassesWithStudents().first { it.clazz.id == clazz.id }.students

    suspend fun getClasses(student: Student): List<Class> =
        studentDao.getStudentsWithClasses().first { it.student.id == student.id }.classes

    /**
     * orEmpty turns a null DAO result into an empty list.
     */
    suspend fun getAttendances(): List<Attendance> = attendanceDao.getAllAttendances().orEmpty().toList()

    suspend fun getAttendances(clazz: Class): List<Attendance> =
        attendanceDao.getAttendancesByClass(clazz.id).orEmpty().toList()

    suspend fun getAttendances(student: Student): List<Attendance> =
        attendanceDao.getAttendancesByStudent(student.id).orEmpty().toList()

    suspend fun getRecitations(clazz: Class): List<Recitation> =
        recitationDao.getRecitationsByClass(clazz.id).toList()

    suspend fun getRecitations(student: Student): List<Recitation> =
        recitationDao.getRecitationsByStudent(student.id).toList()

    suspend fun deleteClass(clazz: Class) {
        // Each linked student is fully deleted, not just unlinked, before the class row is
        // removed.
        for (student in getStudents(clazz)) {
            deleteStudent(student)
        }
        classDao.deleteClass(clazz)
    }

    suspend fun deleteStudent(student: Student) {
        // Runs as one Room transaction, so an exception in any step rolls back all of these
        // deletes together.
        db.withTransaction {
            for (attendance in getAttendances(student)) {
                attendanceDao.delete(attendance)
            }
            for (recitation in getRecitations(student)) {
                recitationDao.deleteRecitation(recitation)
            }
            // Link rows are removed before the student row, so no link points to a deleted
            // student.
            for (clazz in getClasses(student)) {
                studentDao.deleteCrossRef(StudentClassCrossRef(student.id, clazz.id))
            }

            studentDao.deleteStudent(student)
        }
    }
}
