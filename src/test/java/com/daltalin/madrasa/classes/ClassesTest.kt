package com.daltalin.madrasa.classes

import androidx.compose.ui.test.hasClickAction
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
        val names = rule.onAllNodesWithText("a", substring = true, ignoreCase = true, useUnmergedTree = true).fetchSemanticsNodes()
            .map { it.config[androidx.compose.ui.semantics.SemanticsProperties.Text].joinToString() }
            .filter { it in setOf("Alpha", "beta", "Gamma") }
        assertEquals(listOf("Alpha", "beta", "Gamma"), names)
        rule.onNodeWithText("North").assertExists()
    }

    @Test
    fun aClassIsCreatedOnlyWithBothFieldsAndThenListed() {
        val scenario = start()
        rule.waitForText("No classes")
        rule.onNode(hasClickAction()).performClick()
        rule.follow(scenario) {
            rule.waitForText("Class name")
            rule.onNodeWithText("Class name").performTextInput("Hifz A")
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
