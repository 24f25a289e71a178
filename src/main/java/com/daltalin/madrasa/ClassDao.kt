/*
 * Declares the Room operations on the classes table: insert, update and delete a Class, list every
 * row, and look one up by classId.
 */
package com.daltalin.madrasa

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface ClassDao {
    @Insert
    suspend fun insertClass(clazz: Class)

    @Update
    suspend fun updateClass(clazz: Class)

    @Delete
    suspend fun deleteClass(clazz: Class)

    @Query("SELECT * FROM classes")
    suspend fun getAllClasses(): Array<Class>

    /**
     * Returns null when no row has the given classId.
     */
    @Query("SELECT * FROM classes WHERE classId = :id")
    suspend fun getClassById(id: Long): Class?
}
