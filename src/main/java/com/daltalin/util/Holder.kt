/*
 * Generic abstract base with a nested subtype fixed to Unit for holders carrying no value.
 */
package com.daltalin.util

abstract class Holder<T> {

    abstract class NoValueHolderImpl : Holder<Unit>()
}
