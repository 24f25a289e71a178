package com.daltalin.madrasa

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

// Load class details along with the students in that class.
data class ClassWithStudents(
    @Embedded var clazz: Class,

    @Relation(
        parentColumn = "classId",
        entityColumn = "studentId",
        associateBy = Junction(StudentClassCrossRef::class)
    )
    var students: List<Student>
)
