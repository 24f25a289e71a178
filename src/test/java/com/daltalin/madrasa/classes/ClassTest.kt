/*
 * Robolectric tests of ClassActivity, each run against one class created for that test. A test
 * opens the screen through ClassActivityContract, drives it with the compose rule, and reads the
 * database back through client to check the outcome. Forms for new students and recitations are
 * reached with follow, which hands the form's result back to the class screen before the test
 * looks at the list again. Dialogs are answered through Robolectric's shadows.
 */
package com.daltalin.madrasa.classes

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.ViewModelProvider
import com.daltalin.madrasa.Class
import com.daltalin.madrasa.StudentClassCrossRef
import com.daltalin.madrasa.activity
import com.daltalin.madrasa.client
import com.daltalin.madrasa.composeRule
import com.daltalin.madrasa.follow
import com.daltalin.madrasa.students.formatDate
import com.daltalin.madrasa.waitFor
import com.daltalin.madrasa.waitForText
import com.daltalin.util.compose.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ClassTest {
    @get:Rule
    val rule = composeRule()

    /**
     * Built in a field initialiser, so JUnit creates a fresh class for every test method, after
     * the rule field above has installed its executor.
     */
    private val clazz: Class = client { createClass("Hifz A", "North") }

    private fun enrol(name: String, number: String) = client {
        // Creates the student and links it to clazz with a cross-reference row, returning the
        // student.
        createStudent(name, number).also { studentDao.insertCrossRef(StudentClassCrossRef(it.id, clazz.id)) }
    }

    private fun open() = ActivityScenario.launch<ClassActivity>(
        ClassActivityContract().createIntent(ApplicationProvider.getApplicationContext(), clazz)
    )

    private fun confirm() {
        // Lets the dialog appear, so it is the latest one before its positive button is pressed.
        rule.waitForIdle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun aClassOpensOnItsNumberedStudents() {
        enrol("Yusuf", "0456")
        open()
        rule.waitForText("Yusuf")
        rule.onNodeWithText("Hifz A").assertExists()
        rule.onNodeWithText("0456").assertExists()
        // The row number prefix, "1. " for the only student.
        rule.onNodeWithText("1. ").assertExists()
        for (tab in listOf("Students", "Attendances", "Recitations")) rule.onNodeWithText(tab).assertExists()
    }

    @Test
    fun aStudentIsAddedToTheClassOnlyWithNameAndNumber() {
        val scenario = open()
        rule.waitForText("Students")
        rule.onNodeWithContentDescription("New student").performClick()
        rule.follow(scenario) {
            rule.waitForText("Name")
            rule.onNodeWithText("Name").performTextInput("Amina")
            rule.onNodeWithText("Save").performClick()
            rule.waitForText("This field is required")
            // The required-field error blocks the save, so no student exists yet.
            assertEquals(emptyList<Any>(), client { getStudents() })
            rule.onNodeWithText("Number").performTextInput("0123")
            // The class the form was opened from starts ticked, so this tap unticks it and the
            // save below is refused with a toast; the later tap ticks it again.
            rule.onNodeWithText("Hifz A").performClick()
            rule.onNodeWithText("Save").performClick()
            rule.waitForIdle()
            assertEquals("Select at least one class", ShadowToast.getTextOfLatestToast())
            assertEquals(emptyList<Any>(), client { getStudents() })
            rule.onNodeWithText("Hifz A").performClick()
            rule.onNodeWithText("Save").performClick()
        }
        rule.waitForText("Amina")
        assertEquals(listOf("Amina" to "0123"), client { getStudents(clazz) }.map { it.name to it.number })
    }

    @Test
    fun attendanceIsKeptPerStudentAndDayAndClearedOnTheSecondTap() {
        val amina = enrol("Amina", "1")
        val yusuf = enrol("Yusuf", "2")
        // The view model comes from the activity's own store, so it is the one the screen uses.
        val screen = ViewModelProvider(open().activity())[ClassViewModel::class.java]
        rule.waitForText("Attendances")
        rule.onNodeWithText("Attendances").performClick()
        rule.waitForText("Amina")
        // Index 0 is Amina's row and index 1 is Yusuf's, as the mark map below confirms: Amina is
        // marked present and Yusuf absent.
        rule.onAllNodesWithContentDescription("Present")[0].performClick()
        rule.onAllNodesWithContentDescription("Absent")[1].performClick()
        // Marks are saved asynchronously, so the test polls until both rows exist.
        rule.waitFor { client { getAttendances(clazz) }.size == 2 }
        val today = Calendar.getInstance()
        val marks = client { getAttendances(clazz) }.associate { it.studentId to it.present }
        assertEquals(mapOf(amina.id to true, yusuf.id to false), marks)
        assertTrue(client { getAttendances(clazz) }.all { it.day == today[Calendar.DAY_OF_YEAR] })

        // Moves the shown day one forward, so the next mark is a new row for tomorrow.
        rule.onNodeWithContentDescription("Forward").performClick()
        rule.waitForIdle()
        rule.onAllNodesWithContentDescription("Present")[0].performClick()
        // The second tap clears what the shown list holds.
        rule.waitFor { screen.attendances.value?.getOrNull()?.size == 3 }
        rule.onAllNodesWithContentDescription("Present")[0].performClick()
        rule.waitFor { client { getAttendances(clazz) }.size == 2 }
        // After the clearing tap, only today's two marks remain, unchanged.
        assertEquals(mapOf(amina.id to true, yusuf.id to false), client { getAttendances(clazz) }.associate { it.studentId to it.present })
    }

    /** Picks a position in the field labelled [label]: the surah dialog first, then the ayah one. */
    private fun pick(label: String, surah: Int, ayah: Int) {
        // The press and the release are sent as separate gestures with an idle between them; after
        // the release, the surah dialog is the latest dialog.
        rule.onNodeWithText(label).performTouchInput { down(center) }
        rule.waitForIdle()
        rule.onNodeWithText(label).performTouchInput { up() }
        // Dialog items are zero-based, so surah 89 is item 88.
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(surah - 1)
        val ayahs = shadowOf(ShadowDialog.getLatestDialog() as AlertDialog)
        // The ayah dialog lists the ayah numbers as text, so item ayah - 1 must read the ayah
        // itself: for ayah 21, item 20 reads "21".
        assertEquals("$ayah", ayahs.items.getOrNull(ayah - 1))
        ayahs.clickOnItem(ayah - 1)
        rule.waitForIdle()
    }

    @Test
    fun aRecitationIsSavedForTheShownDayAndTheNextStartsAfterIt() {
        val amina = enrol("Amina", "1")
        val scenario = open()
        rule.waitForText("Recitations")
        rule.onNodeWithText("Recitations").performClick()
        rule.waitForText("Amina")
        rule.onNodeWithText("Amina").performClick()
        rule.follow(scenario) {
            rule.waitForText("No recitations yet")
            rule.onNodeWithText("Save").performClick()
            // Saving with no start or end shows the required-field error and leaves the form open.
            rule.waitForText("This field is required")
            pick("Start", 89, 21)
            pick("End", 96, 15)
            rule.onNodeWithText("Save").performClick()
        }
        // The list shows the saved end position as a surah name with its ayah.
        rule.waitForText("Al-Alaq 15")
        val saved = client { getRecitations(amina) }.single()
        assertEquals(listOf(89, 21, 96, 15), listOf(saved.fromSurah, saved.fromAyah, saved.toSurah, saved.toAyah))
        // The recitation is stored under today's day of year, the day the list was showing.
        assertEquals(Calendar.getInstance()[Calendar.DAY_OF_YEAR], saved.day)

        rule.onNodeWithText("Amina").performClick()
        rule.follow(scenario) {
            // A new form opens on the ayah after the last saved end: an end of 96:15 gives a start
            // at 16.
            rule.waitForText("Al-Alaq 16")
            // Back leaves without saving, so the recitation saved above stays the only one.
            rule.onNodeWithContentDescription("Back").performClick()
        }

        // The shown day is kept when the activity is recreated, as on a rotation.
        rule.onNodeWithContentDescription("Forward").performClick()
        // The date label for tomorrow, which Forward should now be showing.
        val tomorrow = formatDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }.timeInMillis)
        rule.onNodeWithText(tomorrow).assertExists()
        scenario.recreate()
        rule.onNodeWithText(tomorrow).assertExists()
    }

    @Test
    fun deletingAClassRemovesItsStudentsAndTheirRows() {
        val amina = enrol("Amina", "1")
        // An attendance and a recitation give the class rows that the delete must remove along
        // with it.
        client { createAttendance(amina, clazz, true, 1000L); createRecitation(amina, clazz, 1, 1, 1, 7, 1000L) }
        val scenario = open()
        rule.waitForText("Amina")
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onNodeWithText("Delete").performClick()
        // Waits for the confirmation dialog, whose negative button dismisses it, so the class must
        // still exist afterwards.
        rule.waitForIdle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        rule.waitForIdle()
        assertEquals(listOf(clazz), client { getClasses() })
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onNodeWithText("Delete").performClick()
        confirm()
        // A confirmed delete finishes the class screen.
        rule.waitFor { scenario.activity().isFinishing }
        assertEquals(emptyList<Any>(), client { getClasses() })
        // Deleting the class also removed its only student, together with that student's
        // attendance and recitation rows.
        assertEquals(emptyList<Any>(), client { getStudents() })
        assertEquals(emptyList<Any>(), client { getAttendances() })
        assertEquals(emptyList<Any>(), client { getRecitations(amina) })
    }
}
