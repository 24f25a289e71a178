package com.daltalin.madrasa

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * An id of 0 lets Room assign a new one on insert. The column is named studentId, as in the other
 * tables.
 */
@Entity(tableName = "students")
data class Student(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "studentId") val id: Long,
    val name: String,
    val number: String
) : Serializable
