/*
 * Compose building blocks for a file browser. FileItem adapts a FileRecord to SelectableFileRow,
 * which adds tap, long-press and checkbox selection around FileInfo. FileInfo lays out FileIcon,
 * the name, and a line with the date and size. FileIcon picks a folder icon, an image preview or a
 * per-extension drawable from iconResourceFor, and PathBar turns a slash-separated path into
 * tappable segments that each report their prefix.
 */
package com.daltalin.util.compose

import android.text.format.DateUtils
import android.text.format.Formatter
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.daltalin.madrasa.R
import com.daltalin.util.FileRecord
import com.daltalin.util.InputStreamSource
import com.daltalin.util.MediaExtensions
import java.io.InputStream

/**
 * FileRecord.fileName(file) supplies the shown name, and that name's extension also chooses the
 * icon in FileIcon.
 */
@Composable
fun FileItem(
    file: FileRecord,
    data: (() -> InputStream)?,
    selectionMode: Boolean,
    /** Whether the item is selected. */
    isSelected: Boolean,
    /** Called when item is selected. */
    onSelected: (Boolean) -> Unit,
    /** Called when the item is opened. */
    onOpen: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The arguments are named, so FileItem's selectionMode-before-isSelected order cannot swap
    // them with SelectableFileRow's reverse order; onOpen becomes the row's onClick.
    SelectableFileRow(
        name = FileRecord.fileName(file),
        size = file.size,
        lastModified = file.lastModified,
        directory = file.directory,
        data = data,
        selectionMode = selectionMode,
        isSelected = isSelected,
        onClick = onOpen,
        onSelected = onSelected,
        modifier = modifier
    )
}

/**
 * SelectableFileRow calls this without click callbacks, so there the callbacks passed on to
 * ClickableListItem are null.
 */
@Composable
fun FileInfo(
    name: String,
    size: Long,
    lastModified: Long,
    directory: Boolean,
    /** Provide data when generating a preview. */
    data: (() -> InputStream)?,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
) {
    // One context serves both the date formatting and the size formatting below.
    val context = LocalContext.current

    // The arguments go by position, so this order must follow ClickableListItem's parameter list:
    // title, modifier, icon and details row, then null and the two click callbacks.
    ClickableListItem(
        {
            Text(
                text = name,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        modifier,
        { FileIcon(name, directory, data) },
        {
            // FORMAT_SHOW_DATE or FORMAT_SHOW_TIME combines the two flags, so both the date and
            // the time of lastModified appear.
            Row {
                // Directories show no modification time.
                if (!directory) Text(
                    text = DateUtils.formatDateTime(
                        context, lastModified,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
                    ),
                    fontWeight = FontWeight.Light,
                    style = MaterialTheme.typography.bodySmall
                )

                // Pushes the size to the end of the row, even when no date is shown.
                Spacer(Modifier.weight(1f))

                // A size of -1 is not shown.
                if (size != -1L) {
                    // Formatting reruns only when size changes.
                    val formattedSize = remember(size) { Formatter.formatFileSize(context, size) }
                    // formatFileSize scales the byte count to a unit, so 2048 shows as about 2
                    // kilobytes rather than as a byte count.
                    Text(
                        text = formattedSize,
                        fontWeight = FontWeight.Light,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        },
        null,
        onClick,
        onLongClick
    )
}

/**
 * The row never stores selection; it only asks for changes through onSelected. The tap, the long
 * press and the checkbox all report there, so one handler in the caller keeps all three in step.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SelectableFileRow(
    name: String,
    size: Long,
    lastModified: Long,
    directory: Boolean,
    /** Provide data when generating a preview. */
    data: (() -> InputStream)?,
    /** Whether the item is selected. */
    isSelected: Boolean,
    /** Whether selection mode is enabled. */
    selectionMode: Boolean,
    /** Called when the item is opened. */
    onClick: () -> Unit,
    /** Called when item is selected. */
    onSelected: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A long press toggles selection even outside selection mode, which lets it start selecting. A
    // tap toggles only in selection mode and otherwise opens the item. Each lambda is keyed on
    // every value it captures so it never acts on a stale isSelected.
    val rowModifier = Modifier
        .combinedClickable(
            onLongClick = remember(onSelected, isSelected) { { onSelected(!isSelected) } },
            onClick = remember(selectionMode, onSelected, isSelected, onClick) {
                { if (selectionMode) onSelected(!isSelected) else onClick() }
            }
        )
        .then(
            if (isSelected) Modifier.background(MaterialTheme.colorScheme.selectionColor)
            else Modifier
        )

    // The row's click handling and highlight come before the caller's modifier, so padding passed
    // in stays inside the clickable, highlighted area.
    Row(modifier = rowModifier.then(modifier), verticalAlignment = Alignment.CenterVertically) {
        // As selectionMode turns on and off, the checkbox animates in and out, and FileInfo shifts
        // to make room for it.
        AnimatedVisibility(selectionMode) {
            // The box reports its new state directly rather than toggling isSelected.
            Checkbox(
                checked = isSelected,
                onCheckedChange = remember(onSelected) { { onSelected(it) } }
            )
        }

        // No click handlers are passed here, so taps and long presses are left to the row's
        // combinedClickable.
        FileInfo(name, size, lastModified, directory, data)
    }
}


/**
 * Lays out the path's segments in a horizontally scrolling row, and each tap sends the path up to
 * and including that segment.
 */
@Composable
fun PathBar(path: String, modifier: Modifier = Modifier, onClick: (path: String) -> Unit) {
    // Split path components.
    val components = path.split('/').toMutableList()
    // If the original path is not absolute add ""
    // because the split function will not add it.
    if (!path.startsWith("/")) components.add(0, "")

    // Every path is treated as absolute: a leading "" is inserted for relative paths, so "docs/a"
    // gives ["", "docs", "a"] and tapping "docs" reports "/docs". The first item has empty text
    // and reports "". A trailing slash adds one more empty item.
    LazyRow(modifier = modifier) {
        // For example, "/home/user" splits into "", "home" and "user"; tapping "home" at index 1
        // takes two items and joins them into "/home".
        items(components.size) {
            // An empty path splits to one "" and gets another inserted, so it shows two empty
            // items, each still carrying 4.dp of padding on both sides.
            Text(
                text = components[it],
                Modifier
                    .clickable {
                        // Navigate to this path.
                        onClick(components.take(it + 1).joinToString("/"))
                    }
                    .padding(horizontal = 4.dp)
            )
        }
    }
}

/**
 * Chooses between a fixed folder icon, a loaded preview for image extensions, and a static
 * drawable per extension.
 */
@Composable
fun FileIcon(
    name: String,
    /** Whether this file is a directory. */
    directory: Boolean,
    /** Provide data when generating a preview. */
    data: (() -> InputStream)?,
) {
    // Directories skip the extension logic entirely, so name and data are unused for them.
    if (directory) Icon(
        imageVector = Icons.Filled.Folder,
        contentDescription = stringResource(R.string.label_directory),
        modifier = Modifier.size(48.dp),
        tint = Color(0xFFFDD835)
    ) else {
        // Everything after the last dot counts as the extension, so "a.tar.gz" gives "gz",
        // ".bashrc" gives "bashrc", and a name with no dot gives
        // "".
        val extension = name.lastIndexOf('.').let { index ->
            if (index != -1) name.substring(index + 1).lowercase() else ""
        }

        // Show preview for images.
        if (data != null && extension in MediaExtensions.imageExtensions) {
            // Lowercasing makes the check case-insensitive: "Photo.JPG" gives "jpg" for both
            // MediaExtensions.imageExtensions and iconResourceFor. A listed image extension with
            // null data falls through to the static icon.
            val context = LocalContext.current

            // The extension's own drawable is shown as the placeholder until the preview loads.
            // The data lambda is handed to InputStreamSource with the name rather than called
            // here.
            AsyncImage(
                model = ImageRequest
                    .Builder(context)
                    .placeholder(iconResourceFor(extension))
                    .data(InputStreamSource(name, data))
                    .build(),
                contentDescription = stringResource(R.string.label_file),
                modifier = Modifier.size(48.dp)
            )
        } else {
            // Unspecified tint keeps the drawable's own colours.
            Icon(
                painter = painterResource(iconResourceFor(extension)),
                contentDescription = stringResource(R.string.label_file),
                modifier = Modifier.size(48.dp),
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * Expects a lowercase extension without the dot, as FileIcon produces. Anything unlisted,
 * including "", gets the unknown icon.
 */
fun iconResourceFor(extension: String) = when (extension) {
    "txt" -> R.drawable.ic_file_txt
    "pdf" -> R.drawable.ic_file_pdf
    "doc", "docx" -> R.drawable.ic_file_doc
    "xls", "xlsx" -> R.drawable.ic_file_xls
    "ppt", "pptx" -> R.drawable.ic_file_ppt
    "csv" -> R.drawable.ic_file_csv
    "rtf" -> R.drawable.ic_file_rtf
    "dbf" -> R.drawable.ic_file_dbf
    "html" -> R.drawable.ic_file_html
    "xml" -> R.drawable.ic_file_xml
    "json" -> R.drawable.ic_file_json
    "css" -> R.drawable.ic_file_css
    "js" -> R.drawable.ic_file_js
    "zip" -> R.drawable.ic_file_zip
    "rar" -> R.drawable.ic_file_rar
    "7z" -> R.drawable.ic_file_7z
    "arj" -> R.drawable.ic_file_arj
    "tar", "gz", "tgz", "xz", "jar" -> R.drawable.ic_file_archive
    "iso" -> R.drawable.ic_file_iso
    "png" -> R.drawable.ic_file_png
    "gif" -> R.drawable.ic_file_gif
    "psd" -> R.drawable.ic_file_psd
    "svg" -> R.drawable.ic_file_svg
    "wav" -> R.drawable.ic_file_wav
    "mp3" -> R.drawable.ic_file_mp3
    "wma" -> R.drawable.ic_file_wma
    "aac" -> R.drawable.ic_file_aac
    "m4a" -> R.drawable.ic_file_audio
    "mxf" -> R.drawable.ic_file_mxf
    "flac" -> R.drawable.ic_file_flac
    "mp2" -> R.drawable.ic_file_mp2
    "avi" -> R.drawable.ic_file_avi
    "mp4" -> R.drawable.ic_file_mp4
    "mdf" -> R.drawable.ic_file_mdf
    "nrg" -> R.drawable.ic_file_nrg
    "tiff" -> R.drawable.ic_file_tiff
    "ai" -> R.drawable.ic_file_ai
    "fla" -> R.drawable.ic_file_fla
    "exe" -> R.drawable.ic_file_exe
    "dwg" -> R.drawable.ic_file_dwg
    "jpg" -> R.drawable.ic_file_jpg
    "java", "lua", "bf", "py", "sh" -> R.drawable.ic_file_text
    else -> R.drawable.ic_file_unknown
}
