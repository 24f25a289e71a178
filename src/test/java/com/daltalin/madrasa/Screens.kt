package com.daltalin.madrasa

import android.app.Activity
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Waits until the loaders (run on the IO dispatcher) have put [text] on a screen. */
fun ComposeTestRule.waitForText(text: String) =
    waitUntil(10_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

fun <T> client(block: suspend Client.() -> T): T = runBlocking { ServiceLocator.client.block() }

fun <A : Activity> ActivityScenario<A>.activity(): A {
    var activity: A? = null
    onActivity { activity = it }
    return activity!!
}

/**
 * Starts, as Android would, the activity that [from] asked for last, runs [block] on it, and hands
 * its result back to [from] once it has finished.
 */
fun ComposeTestRule.follow(from: Activity, block: () -> Unit) {
    waitForIdle()
    val started = shadowOf(from).nextStartedActivityForResult
    val scenario = ActivityScenario.launchActivityForResult<Activity>(started.intent)
    block()
    waitUntil(10_000) { scenario.activity().isFinishing }
    val result = scenario.result
    shadowOf(from).receiveResult(started.intent, result.resultCode, result.resultData)
    scenario.close()
    waitForIdle()
}
