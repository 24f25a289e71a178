package com.daltalin.util

import java.lang.ref.WeakReference

internal class ConcurrentNodeListElementRemoved(
	private val element: ChainElement<Any>
) : (WeakReference<ChainCursor>) -> Boolean {
	// Returns true when the cursor has been collected, so its reference can be dropped
	override fun invoke(cursorRef: WeakReference<ChainCursor>): Boolean {
		val cursor = cursorRef.get() ?: return true
		val node = cursor.node
		if (node === element) throw NullPointerException()
		// A cursor without a node gets -1, and one still holding a node gets -10.
		val index = if (node != null) -10 else -1
		if (cursor.index != -10 || index >= -1) cursor.index = index
		return false
	}
}
