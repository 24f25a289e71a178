/*
 * Lays out albums and pictures in a lazy grid of fixed 120.dp cells, with as many columns as the
 * width allows. Grid splits the list into rows, and GridRow spreads each row's cells with equal
 * weighted gaps, padding a short last row with empty cells. Albums and Gallery wrap each tile in
 * SelectableBox and route taps and long presses into opening or selecting. The caller holds all
 * selection state.
 */
package com.daltalin.util.compose

import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlin.math.min

/**
 * One shared drawable serves as the loading placeholder for both album covers and pictures.
 */
val placeholder = ColorDrawable(-0xbbbbbc)

@Composable
fun <T> Grid(
  items: List<T>,
  content: @Composable (T) -> Unit
) {
    BoxWithConstraints {
        // This 120.dp must match the cell width hard-coded in GridRow, or the column count and the
        // cells actually drawn would disagree.
        val itemSize = 120.dp

        // Each cell takes 120.dp plus 10.dp of spacing, and the count is rounded down. For
        // example, a 400.dp width gives 400 / 130 = 3.07, so 3 cells per row.
        val rowSize = (maxWidth / (itemSize + 10.dp)).toInt().coerceAtLeast(1)

        // coerceAtLeast(1) keeps the step positive: a 100.dp width gives 0, which step would
        // reject with an exception, so narrow screens still get one item per row. An empty list
        // adds only the two spacers.
        LazyColumn {
            // The top and bottom 5.dp spacers add to each row's 5.dp padding, so both the edges
            // and the gaps between rows come to 10.dp.
            item { Spacer(Modifier.height(5.dp)) }
            (items.indices step rowSize).forEach { i ->
                item {
                    // Each row is one lazy item. For example, 7 items in rows of 3 start at 0, 3
                    // and 6, and the last row ends at min(9, 7) = 7.
                    GridRow(
                        items = items,
                        start = i,
                        end = min(i + rowSize, items.size),
                        size = rowSize,
                        content = content
                    )
                }
            }
            item { Spacer(Modifier.height(5.dp)) }
        }
    }
}

/**
 * The row renders items from start (inclusive) to end (exclusive). size is the full row width in
 * cells and must be at least end - start.
 */
@Composable
fun <T> GridRow(
  items: List<T>,
  start: Int,
  end: Int,
  size: Int,
  content: @Composable (T) -> Unit
) {
    Row(Modifier.padding(vertical = 5.dp)) {
        for (index in start until end) {
            // A weighted spacer goes before every cell and one more after the last, giving size +
            // 1 equal gaps. These spread the leftover width evenly around the fixed 120.dp cells.
            Spacer(Modifier.weight(1f, true))
            // The width is fixed, but the height only has a minimum, so taller content stretches
            // its own row.
            Box(Modifier.width(120.dp).heightIn(min = 120.dp)) {
                content(items[index])
            }
        }
        // Empty cells keep a short last row aligned with the full rows
        repeat(size - (end - start)) {
            // For example, rows of 3 holding 7 items end with a row of one item and two fillers,
            // so that row still has four weighted gaps and its item lines up with the first column
            // above.
            Spacer(Modifier.weight(1f, true))
            // Each filler matches a cell's 120.dp size, so the gaps beside it equal those in full
            // rows.
            Spacer(Modifier.size(120.dp))
        }
        Spacer(Modifier.weight(1f, true))
    }
}

/**
 * The box reacts to taps only in selection mode. The checkbox appears only while the item is
 * selected.
 */
@Composable
fun SelectableBox(
  modifier: Modifier = Modifier,
  isSelected: Boolean,
  selectionMode: Boolean,
  onSelect: (Boolean) -> Unit,
  content: @Composable () -> Unit
) {
    // Outside selection mode the modifier is passed through untouched, so the box adds no click
    // handling.
    Box(
        modifier = if (selectionMode) modifier.clickable {
            // A tap inverts the current selection state rather than always selecting.
            onSelect(!isSelected)
        } else modifier
    ) {
        content()
        // Drawn after the content in the same Box, the checkbox sits on top of it in the top-start
        // corner.
        if (isSelected) {
            // The checkbox reports its new state directly, so unchecking it deselects the item and
            // with that removes the checkbox.
            Checkbox(
                checked = isSelected,
                onCheckedChange = { onSelect(it) }
            )
        }
    }
}

/**
 * Draws an album tile: the cover cropped into a rounded 120.dp square, then the album's name and
 * item count.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Album(
  album: Album,
  onClick: () -> Unit,
  onLongClick: () -> Unit
) {
    // indication = null turns off the press ripple on the whole tile.
    Column(
        Modifier.combinedClickable(
            onClick = onClick,
            onLongClick = onLongClick,
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        )
    ) {
        // copy replaces the medium shape's corner size with 24.dp on every corner.
        Card(shape = MaterialTheme.shapes.medium.copy(CornerSize(24.dp))) {
            // Crop fills the square and trims whatever overflows, so covers of any aspect ratio
            // give equal tiles.
            AsyncImage(
                modifier = Modifier.size(120.dp),
                model = ImageRequest.Builder(LocalContext.current).data(album.cover).placeholder(placeholder).build(),
                contentDescription = album.name,
                contentScale = ContentScale.Crop
            )
        }
        Column(Modifier.padding(start = 5.dp, top = 5.dp, end = 5.dp)) {
            Text(text = album.name, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            Text(text = album.count.toString(), fontSize = 11.sp, fontWeight = FontWeight.Light)
        }
    }
}

@Composable
fun Albums(
  albums: List<Album>,
  selectionMode: Boolean,
  isSelected: (Album) -> Boolean,
  onClick: (Album) -> Unit,
  onSelect: (Album, Boolean) -> Unit
) {
    // selected is read once per tile per composition, so the toggles below flip the state that is
    // currently drawn.
    Grid(albums) { album ->
        val selected = isSelected(album)
        SelectableBox(
            isSelected = selected,
            selectionMode = selectionMode,
            onSelect = { onSelect(album, it) }
        ) {
            // The inner tile also receives taps, so its onClick checks selection mode itself.
            // Outside selection mode, a long press still toggles selection.
            Album(
                album = album,
                onClick = {
                    if (selectionMode) onSelect(album, !selected) else onClick(album)
                },
                onLongClick = { onSelect(album, !selected) }
            )
        }
    }
}

/**
 * Draws a picture as a cropped 120.dp square, passing the Picture itself as the image request's
 * data.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Picture(
  picture: Picture,
  onClick: () -> Unit,
  onLongClick: () -> Unit
) {
    AsyncImage(
        modifier = Modifier.size(120.dp).combinedClickable(
            onClick = onClick,
            onLongClick = onLongClick,
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ),
        model = ImageRequest.Builder(LocalContext.current).data(picture).placeholder(placeholder).build(),
        contentDescription = picture.name,
        contentScale = ContentScale.Crop
    )
}

@Composable
fun Gallery(
  pictures: List<Picture>,
  selectionMode: Boolean,
  isSelected: (Picture) -> Boolean,
  onClick: (Picture) -> Unit,
  onSelect: (Picture, Boolean) -> Unit
) {
    // Follows the same flow as Albums: Grid lays out the pictures, and each tile's selection state
    // comes from isSelected.
    Grid(pictures) { picture ->
        val selected = isSelected(picture)
        SelectableBox(
            isSelected = selected,
            selectionMode = selectionMode,
            onSelect = { onSelect(picture, it) }
        ) {
            // As with albums, a tap toggles selection in selection mode and opens the picture
            // otherwise. A long press always toggles selection.
            Picture(
                picture = picture,
                onClick = {
                    if (selectionMode) onSelect(picture, !selected) else onClick(picture)
                },
                onLongClick = { onSelect(picture, !selected) }
            )
        }
    }
}
