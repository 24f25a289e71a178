/*
 * Runs the launcher screen on a database kept in a file of its own. The kept files are copied into
 * the app's database path, and ClassesActivity is launched and waited on until no indeterminate
 * progress bar is left. The semantics tree is then printed, and the files are copied back so the
 * next run continues from the same data.
 */
package com.daltalin.madrasa

import android.app.Application
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.daltalin.madrasa.classes.ClassesActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The README's start command: Robolectric is the host here. This starts the launcher,
 * ClassesActivity, on the app's database file (kept in -Dmadrasa.database, target/madrasa.db by
 * default) and prints what the screen shows. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @get:Rule
    val rule = composeRule()

    /**
     * Suffixes for SQLite's main file and its write-ahead log and shared-memory files; all three
     * are copied together so the copy stays consistent.
     */
    private val files = listOf("", "-wal", "-shm")

    @Test
    fun start() {
        val kept = File(System.getProperty("madrasa.database", "target/madrasa.db")).absoluteFile
        val database = ApplicationProvider.getApplicationContext<Application>().getDatabasePath("madrasa")
        database.parentFile!!.mkdirs()
        // Only files that exist are copied, overwriting what is there; with none kept, the app
        // starts on a new database.
        for (suffix in files) File(kept.path + suffix).takeIf { it.exists() }?.copyTo(File(database.path + suffix), true)

        val scenario = ActivityScenario.launch(ClassesActivity::class.java)
        rule.waitUntil(10_000) {
            rule.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty()
        }
        println("== ClassesActivity on ${kept.path}")
        print(rule.onRoot(useUnmergedTree = true).fetchSemanticsNode())
        scenario.close()

        kept.parentFile?.mkdirs()
        for (suffix in files) File(database.path + suffix).takeIf { it.exists() }?.copyTo(File(kept.path + suffix), true)
    }

    /**
     * Prints the tree depth first: each node's texts, then its content descriptions in brackets,
     * then its children.
     */
    private fun print(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it) }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { println("[$it]") }
        node.children.forEach(::print)
    }
}
