/*
 * Adapts a mutable Boolean property into a no-argument function that reads its current value on
 * each call.
 */
package com.daltalin.util

import kotlin.reflect.KMutableProperty0

class IsLockedFunction : Function0<Boolean> {

    private val lockProperty: KMutableProperty0<Boolean>

    constructor(lockProperty: KMutableProperty0<Boolean>) {
        this.lockProperty = lockProperty
    }

    override operator fun invoke(): Boolean {
        return lockProperty.get()
    }
}
