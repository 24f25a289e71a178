/*
 * List containers for common selection and editing screens: a card of checkable rows, a scrolling
 * list of clickable rows with an empty slot, a lazy list with an empty message and optional
 * dividers, a card whose rows can be added and removed, and a radio list. None of them keeps
 * selection or contents of its own; every change goes back to the caller through callbacks, and
 * the screen shows the new state only when the caller passes new items. RadioList is built on the
 * clickable List, and LoadableList passes a LiveData through Display into the lazy List, so it
 * shows Display's spinner or error until data is loaded.
 */
package com.daltalin.util.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.daltalin.madrasa.R
import com.daltalin.util.Loadable
import kotlinx.collections.immutable.ImmutableList

val addIconSlot: @Composable () -> Unit = {
    // Add and delete differ only in vector and resource label, and both labels follow the app
    // locale.
    Icon(Icons.Filled.Add, stringResource(R.string.action_add))
}

val deleteIconSlot: @Composable () -> Unit = {
    Icon(Icons.Filled.Delete, stringResource(R.string.action_delete))
}

/**
 * The checked state comes only from items: a row tap reports the negated state and the checkbox
 * reports its new value, e.g. tapping an unchecked row calls onCheckedChange(item, true).
 */
@Composable
fun <T> CheckableList(modifier: Modifier = Modifier,
                      items: Iterable<CheckableItem<T>>,
                      title: @Composable () -> Unit,
                      content: @Composable (T) -> Unit,
                      onCheckedChange: (T, Boolean) -> Unit) {
    Card(modifier) {
        // The card's content is fixed at 300dp wide.
        Column(modifier = Modifier
                .width(300.dp)
                .padding(vertical = 20.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                title()
            }
            Spacer(modifier = Modifier.height(10.dp))
            // Every row is composed up front inside a scrolling column, unlike the lazy list
            // further down.
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                items.forEach { checkable ->
                    Row(modifier = Modifier
                            .clickable { onCheckedChange(checkable.item, !checkable.isChecked) }
                            .padding(horizontal = 20.dp, vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically) {
                        Row(modifier = Modifier.weight(1f)) {
                            content(checkable.item)
                        }
                        Checkbox(checked = checkable.isChecked,
                                 onCheckedChange = { onCheckedChange(checkable.item, it) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Rows are clickable across the full width and report the item tapped; an empty list shows the
 * empty slot in a box that fills the remaining space instead.
 */
@Composable
fun <T> List(modifier: Modifier = Modifier,
             items: List<T>,
             title: @Composable RowScope.() -> Unit,
             content: @Composable RowScope.(T) -> Unit,
             empty: @Composable BoxScope.() -> Unit,
             onClick: (T) -> Unit) {
    Column(modifier = modifier.padding(vertical = 20.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            title()
        }
        Spacer(modifier = Modifier.height(10.dp))
        Column {
            if (!items.isEmpty()) {
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    for (item in items) {
                        Row(modifier = Modifier
                            .clickable(onClick = { onClick(item) })
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp, vertical = 10.dp),
                            verticalAlignment = Alignment.CenterVertically) {
                            content(item)
                        }
                    }
                }
            } else {
                Box(modifier = Modifier.fillMaxSize()) {
                    empty()
                }
            }
        }
    }
}

/**
 * Lazily composes rows by index, so items are identified by position; the divider is drawn after
 * every row but the last, e.g. three items get dividers after indices 0 and 1.
 */
@Composable
fun <T> List(items: ImmutableList<T>,
             emptyMessage: String,
             modifier: Modifier = Modifier,
             divider: @Composable (() -> Unit)? = null,
             content: @Composable (LazyItemScope.(Int, T) -> Unit)
) {
    Box(modifier = modifier) {
        if (items.isEmpty()) {
            Message(emptyMessage)
        } else {
            LazyColumn {
                items(items.size) {
                    content(it, items[it])
                    if (divider != null && it < items.lastIndex) divider()
                }
            }
        }
    }
}

/**
 * Draws nothing until the LiveData first emits, then the spinner, error or list that Display
 * picks.
 */
@Composable
fun <T> LoadableList(items: LiveData<Loadable<ImmutableList<T>>>,
                     emptyMessage: String,
                     modifier: Modifier = Modifier,
                     divider: @Composable (() -> Unit)? = null,
                     content: @Composable (LazyItemScope.(Int, T) -> Unit)
) = Display(items) {
    List(items = it,
         emptyMessage = emptyMessage,
         modifier = modifier,
         divider = divider,
         content = content)
}

/**
 * Add and remove only report to the caller; both icons have no content description.
 */
@Composable
fun <T> ModifiableList(items: Iterable<T>,
                       title: @Composable () -> Unit,
                       content: @Composable (T) -> Unit,
                       onAdd: () -> Unit,
                       onRemove: (T) -> Unit) = Card {
    Column(modifier = Modifier
            .width(300.dp)
            .padding(10.dp)) {
        // Title
        Row(verticalAlignment = Alignment.CenterVertically) {
            title()
            // The weighted spacer pushes the add button to the right edge of the title row.
            Spacer(modifier = Modifier.weight(1f))
            IconButton(onClick = onAdd) {
                Icon(Icons.Default.Add, contentDescription = null)
            }
        }
        
        // Items
        items.forEach { item ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Row(modifier = Modifier.weight(1f)) {
                    content(item)
                }
                IconButton(onClick = { onRemove(item) }) {
                    Icon(Icons.Default.Delete, contentDescription = null)
                }
            }
        }
    }
}

/**
 * A row tap and a radio tap both call onSelected with that row's item. Selection is decided by
 * equals against selectedItem, so a null selectedItem leaves every radio off.
 */
@Composable
fun <T> RadioList(modifier: Modifier = Modifier,
                  items: List<T>,
                  selectedItem: T?,
                  title: @Composable RowScope.() -> Unit,
                  content: @Composable (T) -> Unit,
                  empty: @Composable BoxScope.() -> Unit,
                  onSelected: (T) -> Unit) {
    List(modifier = modifier,
         items = items,
         title = title,
         content = { item ->
             RadioButton(selected = item == selectedItem, onClick = { onSelected(item) })
             Spacer(modifier = Modifier.width(10.dp))
             content(item)
         },
         empty = empty,
         onClick = onSelected)
}
