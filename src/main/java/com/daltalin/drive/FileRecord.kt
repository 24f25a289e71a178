/*
 * Holds one serializable file or directory entry; the empty constructor gives a blank path, zero
 * size and time, and false.
 */
package com.daltalin.drive

import java.io.Serializable

data class FileRecord(
    val path: String,
    val size: Long,
    val lastModified: Long,
    val directory: Boolean
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 0L
    }

    constructor() : this("", 0L, 0L, false)
}
