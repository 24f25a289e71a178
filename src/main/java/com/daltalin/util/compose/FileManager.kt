/*
 * Composable directory view that shows a path bar above a file list. The path bar appears only
 * when dir differs from root, and it shows dir relative to root. Clicks on the path bar are turned
 * back into full paths before they reach onOpen. Files, selection and callbacks go straight
 * through to FileList, which sits inside FilesContainer.
 */
package com.daltalin.util.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.daltalin.util.FileRecord
import com.daltalin.util.Loadable
import java.io.InputStream

@Composable
private fun FileManager(
    root: String?,
    dir: String?,
    files: Loadable<List<FileRecord>>?,
    selectedFiles: Set<String>,
    emptyMessage: String,
    getData: (FileRecord) -> InputStream?,
    onClick: (FileRecord) -> Unit,
    onSelect: (FileRecord, Boolean) -> Unit,
    onOpen: (String?) -> Unit,
) {
    Column {
        // At root, or with no directory, the path bar is hidden.
        if (dir != null && dir != root) {
            // For example, root "/sd" and dir "/sd/a/b" show "a/b"; a dir outside root is shown
            // unchanged.
            Path(
                path = root?.let { dir.removePrefix("$it/") } ?: dir,
                onClick = remember(root, dir, onOpen) {
                    { path: String ->
                        // The path bar reports a location relative to root; an empty one is root itself
                        onOpen(root?.let { if (path.isEmpty()) it else "$it/$path" } ?: path)
                    }
                },
            )
        }
        FilesContainer(files) {
            FileList(
                dir = dir,
                emptyMessage = emptyMessage,
                root = root,
                onOpen = onOpen,
                selectedFiles = selectedFiles,
                getData = getData,
                onSelect = onSelect,
                onClick = onClick,
            )
        }
    }
}
