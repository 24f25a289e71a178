/*
 * Room entity recording whether one student was present in one class at a millisecond timestamp.
 */
package com.daltalin.madrasa

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable
import java.util.Calendar

@Entity(tableName = "attendances")
data class Attendance(
    @PrimaryKey @ColumnInfo(name = "attendanceId") val id: Long,
    val studentId: Long,
    val classId: Long,
    val present: Boolean,
    val date: Long
) : Serializable {
    /**
     * Not stored; computed from date in the device's default time zone, as is day below.
     */
    @Ignore val year: Int = Calendar.getInstance().apply { timeInMillis = date }[Calendar.YEAR]
    @Ignore val day: Int = Calendar.getInstance().apply { timeInMillis = date }[Calendar.DAY_OF_YEAR]
}
