/*
 * Pairs any value with a checked flag; both are read-only.
 */
package com.daltalin.util.compose

data class CheckableItem<T>(val item:T, val isChecked:Boolean)
