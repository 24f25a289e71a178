/*
 * Room entity logging a student's recited range in a class, from one surah and ayah to another, at
 * a millisecond timestamp.
 */
package com.daltalin.madrasa

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable
import java.util.Calendar

@Entity(tableName = "recitations")
data class Recitation(@PrimaryKey(autoGenerate = true) @ColumnInfo(name = "recitationId") val id: Long, val studentId: Long, val classId: Long, val fromSurah: Int, val fromAyah: Int, val toSurah: Int, val toAyah: Int, val date: Long) : Serializable {
    /**
     * Computed on construction from date in the default time zone; Room ignores it when reading or
     * writing rows.
     */
    @Ignore
    val year: Int = Calendar.getInstance().apply { timeInMillis = date }[Calendar.YEAR]
    @Ignore
    val day: Int = Calendar.getInstance().apply { timeInMillis = date }[Calendar.DAY_OF_YEAR]
}
