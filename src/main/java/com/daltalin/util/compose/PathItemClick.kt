/*
 * Click handler for one path-bar segment that reports the slash-joined segments up to its index.
 */
package com.daltalin.util.compose

import kotlin.collections.drop
import kotlin.text.isNotBlank

internal class PathItemClick(
    private val components: List<String>,
    private val index: Int,
    private val path: String,
    private val onClick: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // A non-blank path drops the first segment. For example, [x, a, b] at index 2 gives "a/b".
        onClick(
            components.subList(0, index + 1)
                .drop(if (path.isNotBlank()) 1 else 0)
                .takeIf { it.isNotEmpty() }
                ?.joinToString("/")
                .orEmpty(),
        )
    }
}
