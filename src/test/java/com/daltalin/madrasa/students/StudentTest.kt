/*
 * Robolectric tests of the student screen, reached from a class. They cover deleting selected
 * attendances and recitations, editing, leaving the new-student form, and deleting a student. In
 * each test Amina is enrolled in both Hifz A and Tajwid, the test opens Hifz A and moves to the
 * student or form screen through follow, and the edit form is reached with a second, nested follow
 * from the student screen. Results are checked in the database through client.
 */
package com.daltalin.madrasa.students

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.daltalin.madrasa.Class
import com.daltalin.madrasa.Student
import com.daltalin.madrasa.StudentClassCrossRef
import com.daltalin.madrasa.activity
import com.daltalin.madrasa.classes.ClassActivity
import com.daltalin.madrasa.classes.ClassActivityContract
import com.daltalin.madrasa.client
import com.daltalin.madrasa.composeRule
import com.daltalin.madrasa.follow
import com.daltalin.madrasa.waitFor
import com.daltalin.madrasa.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StudentTest {
    @get:Rule
    val rule = composeRule()

    private val hifz: Class = client { createClass("Hifz A", "North") }
    private val tajwid: Class = client { createClass("Tajwid", "North") }
    /**
     * Linked to both classes, so rows from each class show on her screen and editing can drop one
     * of them.
     */
    private val amina: Student = client {
        createStudent("Amina", "0123").also {
            studentDao.insertCrossRef(StudentClassCrossRef(it.id, hifz.id))
            studentDao.insertCrossRef(StudentClassCrossRef(it.id, tajwid.id))
        }
    }

    private fun openClass() = ActivityScenario.launch<ClassActivity>(
        ClassActivityContract().createIntent(ApplicationProvider.getApplicationContext(), hifz)
    )

    /** Opens the student from the class screen, as a tap on the row does, runs [block] there and goes back. */
    private fun openStudent(block: (ActivityScenario<Activity>) -> Unit) {
        val scenario = openClass()
        rule.waitForText("Amina")
        rule.onNodeWithText("Amina").performClick()
        rule.follow(scenario) {
            rule.waitForText("Attendances")
            block(it)
            rule.onNodeWithContentDescription("Back").performClick()
        }
    }

    /**
     * Idles so the confirmation dialog is the latest one, then accepts it.
     */
    private fun confirm() {
        rule.waitForIdle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun attendancesAreListedNewestFirstAndTheSelectedOnesDeleted() {
        // Days 400 and 800 counted from the epoch, in milliseconds; the Tajwid absence is the
        // newer one.
        client { createAttendance(amina, hifz, true, 86_400_000L * 400); createAttendance(amina, tajwid, false, 86_400_000L * 800) }
        openStudent {
            rule.waitForText("Tajwid")
            val newest = formatDate(86_400_000L * 800)
            val top = { date: String -> rule.onNodeWithText(date).fetchSemanticsNode().boundsInRoot.top }
            // A smaller top means higher on the screen, so the newer date must be listed first.
            assertTrue(top(newest) < top(formatDate(86_400_000L * 400)))
            // A long press starts a selection, and its count "1" is awaited.
            rule.onNodeWithText(newest).performTouchInput { longClick() }
            rule.waitForText("1")
            // Back first clears the selection instead of leaving, so the student screen is not
            // finishing and still shows Amina.
            rule.onNodeWithContentDescription("Back").performClick()
            rule.waitForText("Amina")
            assertFalse(it.activity().isFinishing)
            rule.onNodeWithText(newest).performTouchInput { longClick() }
            rule.waitForText("1")
            // After the row is reselected, Delete with confirmation removes only the newer Tajwid
            // attendance.
            rule.onNodeWithContentDescription("Delete").performClick()
            confirm()
            rule.waitFor { client { getAttendances(amina) }.size == 1 }
            assertEquals(listOf(hifz.id), client { getAttendances(amina) }.map { it.classId })
        }
    }

    @Test
    fun recitationsAreListedAndTheSelectedOnesDeleted() {
        client { createRecitation(amina, hifz, 2, 1, 2, 5, 1000L); createRecitation(amina, tajwid, 3, 1, 3, 9, 2000L) }
        openStudent {
            rule.onNodeWithText("Recitations").performClick()
            rule.waitForText("2:5")
            // Selects the Tajwid recitation, so the one left is the Hifz A recitation, whose end
            // ayah is 5.
            rule.onNodeWithText("3:9").performTouchInput { longClick() }
            rule.onNodeWithContentDescription("Delete").performClick()
            confirm()
            rule.waitFor { client { getRecitations(amina) }.size == 1 }
            assertEquals(listOf(5), client { getRecitations(amina) }.map { it.toAyah })
        }
    }

    @Test
    fun editingRenamesTheStudentAndChangesItsClasses() {
        openStudent { student ->
            rule.onNodeWithContentDescription("Menu").performClick()
            rule.onNodeWithText("Edit").performClick()
            // Waits for the student screen to settle before follow picks up the edit form it asked
            // for.
            rule.waitForText("No attendances")
            rule.follow(student) {
                rule.waitForText("Tajwid")
                // Once its text is cleared, the field is found by its label.
                rule.onNodeWithText("Amina").performTextClearance()
                rule.onNodeWithText("Name").performTextInput("Amina K")
                // Tapping Tajwid unticks it, which leaves Hifz A as her only class.
                rule.onNodeWithText("Tajwid").performClick()
                rule.onNodeWithText("Save").performClick()
            }
            rule.waitForText("Amina K")
        }
        assertEquals(listOf("Amina K"), client { getStudents(hifz) }.map { it.name })
        // Only the link to Hifz A remains.
        assertEquals(listOf(hifz), client { getClasses(amina) })
    }

    @Test
    fun backLeavesTheStudentFormWithoutSaving() {
        val scenario = openClass()
        rule.waitForText("Amina")
        val arrow: (ActivityScenario<Activity>) -> Unit = { rule.onNodeWithContentDescription("Back").performClick() }
        // The system back is sent through the activity's dispatcher, as a back gesture would send
        // it.
        val system: (ActivityScenario<Activity>) -> Unit = { it.onActivity { form -> (form as ComponentActivity).onBackPressedDispatcher.onBackPressed() } }
        // Both ways of going back must cancel the form; the loop opens a new form for each of
        // them.
        for (back in listOf(arrow, system)) {
            rule.onNodeWithContentDescription("New student").performClick()
            rule.follow(scenario) {
                rule.waitForText("Name")
                rule.onNodeWithText("Name").performTextInput("Bilal")
                back(it)
                rule.waitFor { it.activity().isFinishing }
                // RESULT_CANCELED tells the class screen that nothing was saved.
                assertEquals(Activity.RESULT_CANCELED, it.result.resultCode)
            }
        }
        rule.onNodeWithText("Bilal").assertDoesNotExist()
        // Amina is still the only student.
        assertEquals(listOf(amina), client { getStudents() })
    }

    @Test
    fun deletingAStudentRemovesItFromTheClass() {
        client { createAttendance(amina, hifz, true, 1000L) }
        val scenario = openClass()
        rule.waitForText("Amina")
        rule.onNodeWithText("Amina").performClick()
        rule.follow(scenario) {
            rule.waitForText("Attendances")
            rule.onNodeWithContentDescription("Menu").performClick()
            rule.onNodeWithText("Delete").performClick()
            confirm()
        }
        rule.waitFor { client { getStudents(hifz) }.isEmpty() }
        // Deleting the student keeps both classes but removes her attendance row.
        assertEquals(listOf(hifz, tajwid).toSet(), client { getClasses() }.toSet())
        assertEquals(emptyList<Any>(), client { getAttendances() })
    }
}
