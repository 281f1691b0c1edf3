/*
 * Hosts the note screen. onCreate sets content from NoteActivityContent. onNoteEffect finishes on
 * NoteClose; on OnSave it wraps the effect's first component in Output, stores it as the "uri"
 * extra and sets result -1 (RESULT_OK) before finishing.
 */
package com.belvitra.note

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.activity.ProfileState
import app.note.ui.NoteActivityContent
import app.note.ui.NoteClose
import app.note.ui.NoteEffect
import app.note.ui.OnSave
import app.note.ui.Output
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class NoteActivity : Hilt_NoteActivity() {
    @Inject lateinit var themeRepository: ProfileState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            NoteActivityContent(this, 2)()
        }
    }

    /** Closes the note screen, returning the saved note if there is one. */
    fun onNoteEffect(effect: NoteEffect) {
        if (effect == NoteClose) {
            finish()
        } else if (effect is OnSave) {
            val result = Intent()
            val note = effect.component1()
            result.putExtra("uri", Output(note))
            setResult(-1, result)
            finish()
        } else {
            // Effects other than NoteClose and OnSave throw NoWhenBranchMatchedException, so a new
            // NoteEffect type needs its own branch.
            throw NoWhenBranchMatchedException()
        }
    }
}
