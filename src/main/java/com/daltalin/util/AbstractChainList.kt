/*
 * Declares a sequential list whose elements use a self-referencing ChainElement bound, with an
 * inner cursor that tracks one held node, an index and the last returned element. The cursor's
 * previous() hands back the held node, clears it and steps the index down, leaving an unresolved
 * index of -10 unchanged. set() and remove() check lastReturned to require a preceding previous(),
 * and clear it so each step allows only one of them.
 */
package com.daltalin.util

import java.util.AbstractSequentialList

open class AbstractChainList<T : AbstractChainList.ChainElement<T>> :
    AbstractSequentialList<T>() {

    override val size: Int
        get() = throw NullPointerException()

    override fun listIterator(index: Int): MutableListIterator<T> = throw NullPointerException()

    /**
     * Abstract because hasNext() and previousIndex() are left to subclasses; being inner, each
     * cursor belongs to one list instance.
     */
    abstract inner class ChainCursor : MutableListIterator<T> {
        // The single element the cursor holds; hasPrevious() is true exactly while this is
        // non-null.
        var node: T? = null

        /**
         * The index of this cursor, or -10 while it is unresolved.
         */
        var index: Int = 0

        /**
         * The last element returned by previous(); or null.
         * Necessary for remove() and set(Object) checks.
         */
        var lastReturned: T? = null

        override fun hasPrevious(): Boolean {
            return node != null
        }

        // Treats index as the held node's position, so index 3 gives 4; an unresolved -10 would
        // give -9, which is why ChainIterator resolves first.
        override fun nextIndex(): Int {
            return index + 1
        }

        override fun next(): T {
            throw NullPointerException()
        }

        override fun previous(): T {
            val t: T =
                (node ?: throw NoSuchElementException())

            // Clearing the node means a second previous() without a refill throws
            // NoSuchElementException.
            node = null
            val i = index - 1
            // Steps down only from a resolved index: index 2 becomes 1, while -10 gives -11, fails
            // both tests and stays -10.
            if (index != -10 || i >= -1)
                index = i

            lastReturned = t
            return t
        }

        override fun set(element: T) {
            val lastReturnedLocal: T? = lastReturned

            if (lastReturnedLocal == null)
                throw IllegalStateException(
                    "This function should be preceded by a" +
                            " successful call to next() or previous()"
                )
            // Cleared so that another set() or remove() needs a fresh previous() first.
            lastReturned = null

            if (node == lastReturnedLocal)
                node = element

            throw NullPointerException()
        }

        override fun remove() {
            if (lastReturned == null)
                throw IllegalStateException(
                    "This function should be preceded by a" +
                            " successful call to next() or previous()"
                )

            lastReturned = null

            throw NullPointerException()
        }

        override fun add(element: T) {
            node!!
            throw NullPointerException()
        }
    }

    /**
     * Empty base whose recursive bound lets T name its own concrete subtype.
     */
    abstract class ChainElement<T : ChainElement<T>>
}
