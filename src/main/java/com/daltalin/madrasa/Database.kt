/*
 * Room database declaring the five entity tables at schema version 1, with accessors for four DAOs
 * whose implementations Room generates.
 */
package com.daltalin.madrasa

import androidx.room.RoomDatabase

@androidx.room.Database(entities = [Class::class, Student::class, StudentClassCrossRef::class, Attendance::class, Recitation::class], version= 1, exportSchema = false)
abstract class Database : RoomDatabase() {
    abstract fun attendanceDao(): AttendanceDao
    abstract fun classDao(): ClassDao
    abstract fun studentDao(): StudentDao
    abstract fun recitationDao(): RecitationDao
}
