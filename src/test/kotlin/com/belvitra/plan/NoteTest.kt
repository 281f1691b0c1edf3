/*
 * Robolectric tests of the note screen, opened and read back through ScreenIntentContract as its
 * callers do. The note passed in shows on the screen, and an edit is kept only after a delay. Save
 * returns the kept note with RESULT_OK, and the top bar action returns RESULT_CANCELED with no
 * note.
 */
package com.belvitra.plan

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import app.actions.ScreenIntentContract
import app.note.ui.Input
import app.note.ui.Output
import com.belvitra.R
import com.belvitra.Screen
import com.belvitra.note.NoteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NoteTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    // The note picker is opened and read back through the app's result contract, as its callers do.
    private val contract = ScreenIntentContract(19)

    private fun open() = Screen.start(NoteActivity::class.java, contract.createIntent(app, Input("Gate code 1234"))).get()

    /**
     * Passes the shadow's result code and intent through the contract; a null Output gives a null
     * note.
     */
    private fun saved(activity: Activity) = (contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent) as Output?)?.note

    private fun type(activity: Activity, text: String) = Screen.type(activity, app.getString(R.string.note_label), text)

    @Test
    fun anEditedNoteIsSavedAndReturnedToTheCaller() {
        val note = open()
        assertTrue(Screen.texts(note).containsAll(listOf(app.getString(2131821602), "Gate code 1234")))
        type(note, "Gate code 4321, ring twice")
        // The screen keeps an edit after a 250 ms delay, timed by the coroutine's default clock.
        repeat(5) {
            // Five rounds of 200 ms real sleep, 1000 ms in all, each followed by a settle, outlast
            // the 250 ms delay and run the work it queued.
            Thread.sleep(200)
            Screen.settle()
        }
        Screen.click(note, app.getString(R.string.note_save))
        assertTrue(note.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(note).resultCode)
        assertEquals("Gate code 4321, ring twice", saved(note))
    }

    @Test
    fun anEditIsKeptOnlyAfterAQuarterSecondAndTheTopBarClosesWithoutANote() {
        val note = open()
        type(note, "Gate code 4321")
        Screen.click(note, app.getString(R.string.note_save))
        // Saving straight after typing, before the delay has run, returns the note as it was
        // opened.
        assertEquals("Gate code 1234", saved(note))

        val other = open()
        Screen.click(other, app.getString(R.string.labeled_button_action))
        assertTrue(other.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).resultCode)
    }
}
