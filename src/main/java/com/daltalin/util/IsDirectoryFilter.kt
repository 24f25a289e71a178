/*
 * A predicate that keeps only the File entries whose isDirectory is true.
 */
package com.daltalin.util

import java.io.File

internal object IsDirectoryFilter : (File) -> Boolean {
	override fun invoke(file: File): Boolean = file.isDirectory
}
