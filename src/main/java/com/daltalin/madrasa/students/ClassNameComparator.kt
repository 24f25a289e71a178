/*
 * Orders classes alphabetically by name, ignoring case by lowercasing both names first.
 */
package com.daltalin.madrasa.students

import com.daltalin.madrasa.Class

class ClassNameComparator : Comparator<Class> {
    override fun compare(o1: Class, o2: Class) =
        o1.name.lowercase().compareTo(o2.name.lowercase())
}
