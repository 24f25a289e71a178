package com.daltalin.util.compose

import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.c
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Menu composable like [androidx.compose.material3.DropdownMenu], but you can add submenus to the menu.\
 * This can display either a title for a submenu, or an action item.\
 * Clicking an action item dismisses the menu before running the action.
 *
 * @param expanded whether the menu is expanded
 * @param onDismissRequest callback when the menu is dismissed
 * @param modifier customize this composable with [Modifier].
 * @param content where to put the content of menu
 */
@Composable
fun NestedDropdownMenu(expanded: Boolean, onDismissRequest: () -> Unit, modifier: Modifier = Modifier, content: c.() -> Unit) {
    // The entry list is rebuilt only when a different content lambda is passed; a new lambda also
    // resets the selection below.
    val items = remember(content) { c(0).apply(content).a as ArrayList<MenuEntry> }
    // Holds the submenu title last clicked; null until one is clicked, and reset whenever content
    // changes.
    var current by remember(content) { mutableStateOf<SubMenuItem?>(null) }
    DropdownMenu(expanded, onDismissRequest, modifier) {
        if (expanded) {
            // Reading the selected submenu makes this content recompose when it changes
            val selected = current
            for (item in items.asReversed()) {
                // Keying by the entry keeps each row's composition tied to that entry rather than
                // to its position.
                key(item) {
                    if (item is SubMenuItem) {
                        DropdownMenuItem(
                            text = { Text(item.text) },
                            onClick = { current = item }
                        )
                    } else if (item is ActionMenuItem) {
                        // Dismisses first, then runs the action; an entry with a null action
                        // throws on click.
                        DropdownMenuItem(
                            text = { Text(item.text) },
                            onClick = { onDismissRequest(); item.action!!() },
                            enabled = true
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun NestedMenu(imageVector: ImageVector, contentDescription: String?, content: c.() -> Unit) {
    // Plain remember, so the open state survives recomposition but not activity recreation.
    val expanded = remember { mutableStateOf(false) }
    IconActionButton(
        imageVector, contentDescription,
        onClick = { expanded.value = true }
    )
    // Width is fixed at 200dp; every dismiss request simply closes the menu.
    NestedDropdownMenu(expanded.value, { expanded.value = false }, Modifier.width(200.dp), content)
}
