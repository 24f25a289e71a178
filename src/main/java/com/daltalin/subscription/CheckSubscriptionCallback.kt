/*
 * Purchase-status callback that accepts the result and does nothing with it.
 */
package com.daltalin.subscription

private object CheckSubscriptionCallback : (Boolean) -> Unit {
    override fun invoke(isPurchased: Boolean) {}
}
