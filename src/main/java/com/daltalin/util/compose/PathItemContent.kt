/*
 * Draws one path-bar segment as a clickable row holding its text and, except for the final
 * segment, a right-arrow separator. Each click goes to a PathItemClick built for this index, so
 * onClick gets the joined prefix ending at this segment.
 */
package com.daltalin.util.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

internal class PathItemContent(
    private val components: List<String>,
    private val path: String,
    private val onClick: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must be a valid position in components, or this lookup throws.
        val component = components[index]
        val last = index == components.lastIndex
        Row(
            modifier = Modifier.clickable(onClick = PathItemClick(components = components, index = index, path = path, onClick = onClick)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = component, fontSize = 22.sp)
            if (!last)
                // The arrow reads as "/" to accessibility services, matching the separator in the
                // joined path.
                Icon(Icons.Filled.KeyboardArrowRight, contentDescription = "/")
        }
    }
}
