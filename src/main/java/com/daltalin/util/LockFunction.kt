/*
 * Adapts a mutable Boolean property into a one-argument function that writes the given flag to it
 * on each call.
 */
package com.daltalin.util

import kotlin.reflect.KMutableProperty0

class LockFunction : Function1<Boolean, Unit> {

    private val lockProperty: KMutableProperty0<Boolean>

    constructor(lockProperty: KMutableProperty0<Boolean>) {
        this.lockProperty = lockProperty
    }

    override operator fun invoke(lock: Boolean) {
        lockProperty.set(lock)
    }
}
