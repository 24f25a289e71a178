/*
 * Lists the length units the code recognises, each printing through toString() as its lowercase
 * suffix.
 */
package com.daltalin.util

class Size {
    /**
     * Inside Size this name refers to the enum, not kotlin.Unit.
     */
    enum class Unit {
        PX,
        DP,
        SP,
        PT,
        IN,
        MM;

        override fun toString(): String {
            // The when is exhaustive over the enum, so a new constant will not compile until given
            // a suffix.
            return when (this) {
                PX -> "px"
                DP -> "dp"
                SP -> "sp"
                PT -> "pt"
                IN -> "in"
                MM -> "mm"
            }
        }
    }
}
