/*
 * Pairs one student with its classes, which Room loads through StudentClassCrossRef link rows.
 */
package com.daltalin.madrasa

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class StudentWithClasses(
    @Embedded val student: Student,
    @Relation(
        parentColumn = "studentId",
        entityColumn = "classId",
        associateBy = Junction(StudentClassCrossRef::class)
    )
    val classes: List<Class>
)
