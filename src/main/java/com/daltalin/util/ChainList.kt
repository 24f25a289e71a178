/*
 * Supplies the concrete chain list and its cursor, which settles the unresolved index sentinel
 * before answering a position query. Each query override calls resolveIndex() first, so -10
 * becomes -1 when no node is held, after which previousIndex() reports -1 and nextIndex() 0. The
 * companion exposes an integer constant as a static Java field.
 */
package com.daltalin.util

class ChainList<T : AbstractChainList.ChainElement<T>> : AbstractChainList<T>() {

    inner class ChainIterator : ChainCursor() {
        /**
         * Turns an unresolved index of -10 into -1 when no node is held.
         */
        fun resolveIndex() {
            // An index that is already resolved is left as it is.
            if (index != -10) {
                return
            }
            if (node != null) {
                throw NullPointerException()
            }
            index = -1
        }

        override fun hasNext(): Boolean {
            resolveIndex()
            throw NullPointerException()
        }

        override fun hasPrevious(): Boolean {
            resolveIndex()
            return super.hasPrevious()
        }

        override fun nextIndex(): Int {
            resolveIndex()
            return super.nextIndex()
        }

        override fun previousIndex(): Int {
            resolveIndex()
            // Returns index itself, so the cursor's index counts the position before it.
            return index
        }
    }

    companion object {
        @JvmField
        val state: Int = 0
    }
}
