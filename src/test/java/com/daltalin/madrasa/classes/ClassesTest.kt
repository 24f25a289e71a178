/*
 * Robolectric tests of ClassesActivity, the class list. They cover an empty load, a failed load,
 * ordering by name, and the new-class form reached through follow. Data is seeded and checked with
 * client, except in the failed load, where the database file is written by hand before launch.
 */
package com.daltalin.madrasa.classes

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.daltalin.madrasa.activity
import com.daltalin.madrasa.client
import com.daltalin.madrasa.composeRule
import com.daltalin.madrasa.follow
import com.daltalin.madrasa.waitForText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClassesTest {
    @get:Rule
    val rule = composeRule()

    /**
     * Launches the list with no extras; a test seeds its data before calling this if it needs any.
     */
    private fun start() = ActivityScenario.launch(ClassesActivity::class.java)

    @Test
    fun startShowsNoClassesOnAnEmptyDatabase() {
        start()
        rule.waitForText("No classes")
    }

    @Test
    fun classesAreListedByNameIgnoringCase() {
        client { createClass("beta", "South"); createClass("Alpha", "North"); createClass("Gamma", "East") }
        start()
        rule.waitForText("Alpha")
        // Collects the unmerged text nodes that contain "a" in either case, which covers all three
        // names, in the order the tree holds them. A case-sensitive sort would put "beta" after
        // "Gamma", so the expected order shows that case is ignored.
        val names = rule.onAllNodesWithText("a", substring = true, ignoreCase = true, useUnmergedTree = true).fetchSemanticsNodes()
            .map { it.config[androidx.compose.ui.semantics.SemanticsProperties.Text].joinToString() }
            .filter { it in setOf("Alpha", "beta", "Gamma") }
        assertEquals(listOf("Alpha", "beta", "Gamma"), names)
        rule.onNodeWithText("North").assertExists()
    }

    @Test
    fun aFailedLoadOffersToTryAgain() {
        val file = ApplicationProvider.getApplicationContext<Application>().getDatabasePath("madrasa")
        file.parentFile!!.mkdirs()
        // Writes a database at the app's path before launch, at version 1 and with a Room master
        // row whose identity hash is not the app's, so opening it fails and the error screen
        // appears.
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.version = 1
            it.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY, identity_hash TEXT)")
            it.execSQL("INSERT INTO room_master_table VALUES (42, 'another schema')")
        }
        start()
        rule.waitForText("An error occurred")
        rule.onNodeWithText("Try again").assertExists()
    }

    @Test
    fun aCancelledFormLeavesTheListAsItWas() {
        client { createClass("Hifz A", "North") }
        val scenario = start()
        rule.waitForText("Hifz A")
        // Apart from the class row, the only clickable node is the button that opens the new-class
        // form.
        rule.onNode(hasClickAction() and !hasText("Hifz A")).performClick()
        rule.follow(scenario) {
            rule.waitForText("Class name")
            rule.onNodeWithText("Class name").performTextInput("Tajwid")
            // Back leaves the form, and the typed name is not saved.
            rule.onNodeWithContentDescription("Back").performClick()
        }
        rule.onNodeWithText("Hifz A").assertExists()
        rule.onNodeWithText("Tajwid").assertDoesNotExist()
        assertEquals(listOf("Hifz A"), client { getClasses() }.map { it.name })
    }

    @Test
    fun aClassIsCreatedOnlyWithBothFieldsAndThenListed() {
        val scenario = start()
        rule.waitForText("No classes")
        // With no classes listed, the only clickable node is the new-class button.
        rule.onNode(hasClickAction()).performClick()
        rule.follow(scenario) {
            rule.waitForText("Class name")
            rule.onNodeWithText("Class name").performTextInput("Hifz A")
            // With the school still empty, the save is refused and no class is written.
            rule.onNodeWithText("Save class").performClick()
            rule.waitForText("This field is required")
            assertEquals(emptyList<Any>(), client { getClasses() })
            rule.onNodeWithText("School").performTextInput("North")
            rule.onNodeWithText("Save class").performClick()
        }
        rule.waitForText("Hifz A")
        rule.onNodeWithText("North").assertExists()
        assertEquals(listOf("Hifz A"), client { getClasses() }.map { it.name })
    }
}
