package com.daltalin.madrasa.classes

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClassesTest {
    @get:Rule
    val rule = createAndroidComposeRule<ClassesActivity>()

    @Test
    fun startShowsNoClassesOnAnEmptyDatabase() {
        rule.onNodeWithText("No classes").assertExists()
    }
}
