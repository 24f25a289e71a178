/*
 * Abstract base declaring suspendable operations to fetch and reload a node of type T.
 */
package com.daltalin.util

abstract class LoadableNode<T> {
    suspend fun getNode(): T = throw NullPointerException()

    suspend fun reload(): Unit = throw NullPointerException()
}
