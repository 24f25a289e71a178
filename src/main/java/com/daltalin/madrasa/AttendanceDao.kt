/*
 * Suspending Room access to attendance rows: three queries read all rows or those for one student
 * or class, and update and delete match rows by attendanceId.
 */
package com.daltalin.madrasa

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface AttendanceDao {
    /**
     * ABORT makes a duplicate attendanceId throw instead of replacing the existing row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(attendance: Attendance)

    @Query("SELECT * FROM attendances WHERE studentId = :studentId")
    suspend fun getAttendancesByStudent(studentId: Long): Array<Attendance>?

    @Query("SELECT * FROM attendances WHERE classId = :classId")
    suspend fun getAttendancesByClass(classId: Long): Array<Attendance>?
    @Query("SELECT * FROM attendances")
    suspend fun getAllAttendances(): Array<Attendance>?

    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun update(attendance: Attendance)

    @Delete
    suspend fun delete(attendance: Attendance)
}
