/*
 * Helpers shared by the Robolectric UI tests. composeRule installs a task executor delegate and
 * returns an empty compose rule, which tests then drive through ActivityScenarios they launch
 * themselves. waitForText and waitFor poll for up to ten seconds. client runs a suspending data
 * call to completion on the test thread. follow plays the start-for-result round trip between two
 * scenarios. The delegate is installed when the rule is built, so a test's rule field must be
 * initialised before the test launches any activity.
 */
package com.daltalin.madrasa

import android.app.Activity
import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * The test rule resumes the app's effects (the loading and saving screens) on the thread that ended
 * their suspension, where a device resumes them on the main thread: code that the rule resumes
 * counts as on the main thread for LiveData and the lifecycle, as it would be there.
 */
fun composeRule(): ComposeTestRule {
    ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
        private val device = DefaultTaskExecutor()
        override fun executeOnDiskIO(runnable: Runnable) = device.executeOnDiskIO(runnable)
        override fun postToMainThread(runnable: Runnable) = device.postToMainThread(runnable)
        // A thread counts as main if the default check says so or if any frame on its stack
        // belongs to the Compose test package, as it does for code the rule resumes.
        override fun isMainThread() =
            device.isMainThread || Thread.currentThread().stackTrace.any { it.className.startsWith("androidx.compose.ui.test.") }
    })
    return createEmptyComposeRule()
}

/** Waits until the loaders (run on the IO dispatcher) have put [text] on a screen. */
fun ComposeTestRule.waitForText(text: String) =
    waitUntil(10_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

/** Waits until [condition] holds, running what the app posts to the main thread meanwhile. */
fun ComposeTestRule.waitFor(condition: () -> Boolean) =
    waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

/**
 * Blocks the caller until the block has run against the shared client and returns its result, so
 * tests can build fixtures in field initialisers.
 */
fun <T> client(block: suspend Client.() -> T): T = runBlocking { ServiceLocator.client.block() }

fun <A : Activity> ActivityScenario<A>.activity(): A {
    var activity: A? = null
    // onActivity runs the action before it returns, so the captured activity is set by the time it
    // is read.
    onActivity { activity = it }
    return activity!!
}

/**
 * Starts, as Android would, the activity that [from] asked for last, with [from] stopped behind it,
 * runs [block] with it, and hands its result back to [from] once it has finished.
 */
fun ComposeTestRule.follow(from: ActivityScenario<out Activity>, block: (ActivityScenario<Activity>) -> Unit) {
    waitForIdle()
    // Takes the intent recorded by the last start-for-result; the waitForIdle above lets the click
    // that asked for it finish first.
    val started = shadowOf(from.activity()).nextStartedActivityForResult
    // CREATED is the stopped state a caller is in while another activity covers it.
    from.moveToState(Lifecycle.State.CREATED)
    val scenario = ActivityScenario.launchActivityForResult<Activity>(started.intent)
    block(scenario)
    waitFor { scenario.activity().isFinishing }
    // The result is read before close, and only after the wait above has seen the activity
    // finishing.
    val result = scenario.result
    scenario.close()
    shadowOf(from.activity()).receiveResult(started.intent, result.resultCode, result.resultData)
    // The caller is resumed only after its result has been delivered, the same order Android uses.
    from.moveToState(Lifecycle.State.RESUMED)
    waitForIdle()
}
