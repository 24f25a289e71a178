/*
 * Contract for items that expose an integer id, a display name and a wrapped value.
 */
package com.daltalin.util.compose

interface SelectableItem<T> {
    fun getId(): Int
    fun getName(): String
    fun getItem(): T
}
