package com.daltalin.madrasa.students

import com.daltalin.madrasa.Recitation

/** Orders recitations from newest to oldest. */
class DateComparator : Comparator<Recitation> {
    override fun compare(o1: Recitation, o2: Recitation): Int {
        // The arguments are swapped so later dates sort first.
        return compareValues(o2.date, o1.date)
    }
}
