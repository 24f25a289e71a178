package com.daltalin.madrasa

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface RecitationDao {
    /**
     * Aborts with an error instead of replacing when the row conflicts with an existing one.
     */
    @Insert
    suspend fun insertRecitation(recitation: Recitation)

    @Update
    suspend fun updateRecitation(recitation: Recitation)

    /**
     * Matches on recitationId only; other fields of the argument are ignored.
     */
    @Delete
    suspend fun deleteRecitation(recitation: Recitation)

    // Query for recitations for all classes that a student belongs to
    @Query("SELECT * FROM recitations WHERE studentId = :studentId")
    suspend fun getRecitationsByStudent(studentId: Long): Array<Recitation>

    // Query for recitations for a specific class
    @Query("SELECT * FROM recitations WHERE classId = :classId")
    suspend fun getRecitationsByClass(classId: Long): Array<Recitation>
}
