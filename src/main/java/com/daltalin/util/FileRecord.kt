/*
 * A serializable file entry, plus comparators that put directories first and then sort by name or
 * by modification time.
 */
package com.daltalin.util

import java.io.Serializable
import java.util.Comparator
import java.util.Locale

data class FileRecord(val path: String, val size: Long, val lastModified: Long, val directory: Boolean) : Serializable {
	companion object {
		private const val serialVersionUID = 0L

		/**
		 * Lowercases with Locale.ROOT, so the order is case-insensitive and independent of the
		 * device locale.
		 */
		val SORT_NAME = Comparator<FileRecord> { left, right ->
			if (left.directory != right.directory) {
				if (left.directory) -1 else 1
			} else {
				left.fileName().lowercase(Locale.ROOT).compareTo(right.fileName().lowercase(Locale.ROOT))
			}
		}

		/**
		 * Oldest first within each group.
		 */
		val SORT_DATE = Comparator<FileRecord> { left, right ->
			if (left.directory != right.directory) {
				if (left.directory) -1 else 1
			} else {
				val lastModified1 = left.lastModified
				val lastModified2 = right.lastModified
				if (lastModified1 < lastModified2) -1 else if (lastModified1 == lastModified2) 0 else 1
			}
		}

		/**
		 * When there is no '/', lastIndexOf returns -1, so substring(0) returns the whole path.
		 */
		fun FileRecord.fileName(): String = path.substring(path.lastIndexOf('/') + 1)
	}
}
