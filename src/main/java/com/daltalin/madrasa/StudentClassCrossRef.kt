package com.daltalin.madrasa

import androidx.room.Entity

// Junction table for many-to-many relation between Class and Student.
@Entity(primaryKeys = ["studentId", "classId"])
data class StudentClassCrossRef(
    val studentId: Long,
    val classId: Long
)
