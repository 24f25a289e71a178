package com.daltalin.madrasa

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface StudentDao {
    @Insert
    suspend fun insertStudent(student: Student)

    @Update
    suspend fun updateStudent(student: Student)

    @Delete
    suspend fun deleteStudent(student: Student)

    /**
     * Returns an empty array when the students table has no rows.
     */
    @Query("SELECT * FROM students")
    suspend fun getAllStudents(): Array<Student>

    // Query to get classes along with their related students.
    @Transaction
    @Query("SELECT * FROM classes")
    suspend fun getClassesWithStudents(): List<ClassWithStudents>

    // Query to get students along with their related classes.
    @Transaction
    @Query("SELECT * FROM students")
    suspend fun getStudentsWithClasses(): List<StudentWithClasses>

    // Insert cross reference.
    @Insert
    suspend fun insertCrossRef(crossRef: StudentClassCrossRef)

    /**
     * Matches the link on both studentId and classId; the student and class rows are left in
     * place.
     */
    @Delete
    suspend fun deleteCrossRef(crossRef: StudentClassCrossRef)
}
