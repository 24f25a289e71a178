package com.daltalin.madrasa.classes

import com.daltalin.madrasa.Class
import java.util.Comparator

// Orders classes by name, ignoring case.
class NameComparator: Comparator<Class> {
    /**
     * For example, "algebra" sorts before "Biology", and "Math" versus "math" compares as 0.
     */
    override fun compare(o1: Class, o2: Class): Int =
            o1.name.lowercase().compareTo(o2.name.lowercase())
}
