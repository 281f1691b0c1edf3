/*
 * Robolectric tests of the text editor screen. Each test starts it with title, hint and text
 * extras, writes into its only field through typeInField, and taps a button found by its label. It
 * then reads the finish state, result code and result extra from the shadow activity. Done returns
 * the edited text as the "result" extra with RESULT_OK, while back returns RESULT_CANCELED.
 */
package com.belvitra.plan

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.belvitra.R
import com.belvitra.Screen
import com.belvitra.riskassessment.editor.EditorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditorTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * A null text is put as a null extra, so the field starts empty and the hint is what the
     * screen shows.
     */
    private fun open(text: String?) = Screen.start(
        EditorActivity::class.java,
        Intent(app, EditorActivity::class.java).putExtra("title", "Hazards").putExtra("hint", "Describe them").putExtra("text", text),
    ).get()

    @Test
    fun theEditedTextGoesBackAsTheResult() {
        val editor = open("Wet floor")
        assertTrue(Screen.texts(editor).containsAll(listOf("Hazards", "Wet floor")))
        typeInField(editor, 0, "Wet floor and loose cables")
        Screen.click(editor, app.getString(R.string.done))
        assertTrue(editor.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        assertEquals("Wet floor and loose cables", shadowOf(editor).resultIntent.getStringExtra("result"))
    }

    @Test
    fun theTextIsCutAtAThousandCharactersAndBackReturnsNothing() {
        val editor = open(null)
        assertTrue(Screen.texts(editor).contains("Describe them"))
        typeInField(editor, 0, "x".repeat(1200))
        Screen.click(editor, app.getString(R.string.done))
        // The 1200 typed characters come back as 1000, and the !! fails the test outright if the
        // result carries no text.
        assertEquals(1000, shadowOf(editor).resultIntent.getStringExtra("result")!!.length)

        val other = open("Wet floor")
        Screen.click(other, app.getString(R.string.labeled_button_back))
        assertTrue(other.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).resultCode)
    }
}
