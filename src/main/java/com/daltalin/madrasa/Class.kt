package com.daltalin.madrasa

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * An id of 0 lets Room assign a new one on insert. The column is named classId, as in the other
 * tables.
 */
@Entity(tableName = "classes")
data class Class(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "classId") val id: Long,
    val name: String,
    val school: String
) : Serializable
