package com.belvitra.plan

import androidx.test.core.app.ApplicationProvider
import app.actions.ScreenIntentContract
import app.note.ui.Input
import app.note.ui.Output
import com.belvitra.R
import com.belvitra.Screen
import com.belvitra.note.NoteActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreenIntentContractTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun theNotePickerOpensWithTheCallersNoteAndItsSavedNoteIsReadBack() {
        val contract = ScreenIntentContract(19)
        val note = Screen.start(NoteActivity::class.java, contract.createIntent(app, Input("Gate code 1234"))).get()
        Screen.click(note, app.getString(R.string.note_save))
        val result = shadowOf(note)
        assertEquals(Output("Gate code 1234"), contract.parseResult(result.resultCode, result.resultIntent))
    }
}
