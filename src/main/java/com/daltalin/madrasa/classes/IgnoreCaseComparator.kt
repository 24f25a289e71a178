/*
 * Orders strings by their lowercase forms, ignoring case differences.
 */
package com.daltalin.madrasa.classes

class IgnoreCaseComparator : Comparator<String> {
    override fun compare(first: String, second: String): Int {
        return first.lowercase().compareTo(second.lowercase())
    }
}
