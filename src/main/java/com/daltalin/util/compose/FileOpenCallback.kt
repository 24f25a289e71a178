/*
 * Prefixes root and '/' to a name when root is set, and opens the result unless it equals dir.
 */
package com.daltalin.util.compose

internal class FileOpenCallback(val root: String?, val dir: String?, val onOpen: (String) -> Unit) : (String) -> Unit
{
	override fun invoke(it: String)
	{
		val file = if (root == null) it else root + "/" + it
		if (file != dir) onOpen(file)
	}
}
