/*
 * Bundles the student, class and date that RecitationContract puts into its launch intent.
 */
package com.daltalin.madrasa.students

import com.daltalin.madrasa.Class
import com.daltalin.madrasa.Student

data class ReciteInput(
    val student: Student, val clazz: Class, val date: Long
)
