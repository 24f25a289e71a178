package com.daltalin.util

import kotlinx.coroutines.sync.Mutex

import org.apache.commons.validator.routines.EmailValidator

val imageExtensions: List<String> =
    listOf(
        "jpg",
        "gif",
        "png",
        "svg"
    )

val videoExtensions: List<String> =
    listOf(
        "webm",
        "mp4",
        "m4p",
        "m4v",
        "avi",
        "wmv",
        "mov",
        "qt",
        "avchd"
    )

val emailValidator: EmailValidator = EmailValidator.getInstance()

/**
 * Removes and returns the first element matching [predicate], or null if none does.
 */
inline fun <T> MutableList<T>.removeFirstMatching(predicate: (T) -> Boolean): T? {
    // The iterator removes the match in place, without a second search by index.
    val iterator = iterator()
    while (iterator.hasNext()) {
        val value = iterator.next()
        if (predicate(value)) {
            iterator.remove()
            return value
        }
    }

    return null
}

/**
 * Runs [block] while holding [lock], releasing [pendingLock] once [lock] is held,
 * and keeps [lock] for at least [intervalInMillis].
 */
suspend fun load(lock: Mutex, pendingLock: Mutex, intervalInMillis: Long, block: suspend () -> Unit) {
    lock.lock()
    try {
        // pendingLock is released only once lock is held. The caller must hold pendingLock, or
        // unlock throws.
        pendingLock.unlock()
        val t1 = System.nanoTime() / 1_000_000

        block()

        run {
            // Pads the hold to intervalInMillis. With 200 and a 50 ms block it waits 150 ms. A
            // slower block adds no wait.
            val remainingWaitTime = intervalInMillis - (System.nanoTime() / 1_000_000 - t1)

            if (remainingWaitTime > 0) {
                kotlinx.coroutines.delay(remainingWaitTime)
            }
        }
    } finally {
        // Runs even if block or delay throws or is cancelled.
        lock.unlock()
    }
}
