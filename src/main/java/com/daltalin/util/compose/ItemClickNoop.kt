package com.daltalin.util.compose

// Click handler of Item that does nothing
internal object ItemClickNoop : () -> Unit {
    /**
     * One shared instance, so no new lambda is created at each use.
     */
    override fun invoke() { }
}
