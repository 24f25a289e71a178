/*
 * Wraps a FileIcon call as a lambda over a Composer, setting the lowest bit of the stored changed
 * flags before passing them on.
 */
package com.daltalin.util.compose

import androidx.compose.runtime.Composer
import java.io.InputStream

private class FileIconContent(val name: String, val directory: Boolean, val data: () -> InputStream, val changed: Int) : (Composer, Int) -> Unit
{
	override fun invoke(composer: Composer, p1: Int)
	{
		FileIcon(name, directory, data, composer, changed or 1)
	}
}
