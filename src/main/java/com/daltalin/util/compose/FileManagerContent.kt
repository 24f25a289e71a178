/*
 * Renders one directory listing: a message when no directory is set and nothing is listed,
 * otherwise a scrolling column with an optional '..' entry first and then one FileItem per record
 * in list order. Directory rows and '..' report a path through onOpen, plain files go to onClick,
 * and selection toggles go to onSelect.
 */
package com.daltalin.util.compose

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.daltalin.util.FileRecord
import java.io.InputStream

internal class FileManagerContent(val dir: String?, val emptyMessage: String, val dirty: Int, val root: String?, val onOpen: (String) -> Unit, val selectedFiles: Set<String>, val getData: (FileRecord) -> InputStream, val onSelect: (FileRecord, Boolean) -> Unit, val onClick: (FileRecord) -> Unit) : (List<FileRecord>, Composer, Int) -> Unit
{
	override fun invoke(files: List<FileRecord>, changed: Composer, p1: Int)
	{
		// The message appears only when the list is empty and dir is null; an empty list inside a
		// directory still gets the column, so a '..' entry can still be shown there.
		if (files.isEmpty() && dir == null)
		{
			changed.f(158782775)
			MessageText(emptyMessage, 0L, changed, dirty shr 12 and 14, 2)
			changed.A()
		}
		else
		{
			changed.f(158782846)
			LazyColumn(SizeKt.d(SizeKt.f(Modifier)), null, null, false, null, null, null, false, { scope: LazyListScope ->
				val currentDir = dir
				if (currentDir != null && currentDir != root)
				{
					// Entry that opens the parent directory
					scope.a(null, null, androidx.compose.foundation.text.j_2.B(-1611000750, { _: LazyItemScope, composer: Composer, flags: Int ->
						if ((flags and 81) == 16 && composer.w())
						{
							composer.e()
						}
						else
						{
							val modifier = androidx.activity.result.e_2.G0(Modifier, 5f, 0f, 2)
							composer.f(511388516)
							val keysChanged = composer.F(currentDir) or composer.F(onOpen)
							var onBack = composer.g()
							if (keysChanged || onBack == Composer.Empty)
							{
								// The parent path drops the last '/' segment: 'a/b/c' opens 'a/b',
								// and a dir with no slash, such as 'docs', opens the empty string.
								onBack = {
									val index = currentDir.lastIndexOf('/')
									onOpen(currentDir.substring(0, if (index == -1) 0 else index))
								}
								composer.u(onBack)
							}
							composer.A()
							@Suppress("UNCHECKED_CAST")
							FileInfo("..", -1L, 0L, true, null, modifier, onBack as () -> Unit, null, composer, 224694, 128)
						}
					}, true))
				}
				scope.items(files.size, { files[it] }, { null }, androidx.compose.foundation.text.j_2.B(-632812321, { itemScope: LazyItemScope, index: Int, composer: Composer, flags: Int ->
					var dirtyFlags = flags
					if ((flags and 14) == 0) dirtyFlags = flags or (if (composer.F(itemScope)) 4 else 2)
					if ((flags and 112) == 0) dirtyFlags = dirtyFlags or (if (composer.j(index)) 32 else 16)
					if ((dirtyFlags and 731) == 146 && composer.w())
					{
						composer.e()
					}
					else
					{
						val file = files[index]
						// Selection is matched by path, so records with the same path share one
						// selected state; any non-empty selection puts every row in multi-select
						// mode.
						val selected = file.path in selectedFiles
						val multiMode = selectedFiles.isNotEmpty()
						// Tapping a directory opens its path through onOpen; tapping any other
						// file goes to onClick instead.
						FileItem(file, { getData(file) }, multiMode, selected, { onSelect(file, it) }, { if (file.directory) onOpen(file.path) else onClick(file) }, androidx.activity.result.e_2.G0(Modifier, 5f, 0f, 2), composer, 1572872, 0)
					}
				}, true))
			}, changed, 6, 254)
			changed.A()
		}
	}
}
