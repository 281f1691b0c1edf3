package com.belvitra.note

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.activity.ProfileState
import app.note.ui.NoteActivityContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class NoteActivity : Hilt_NoteActivity() {
    @Inject lateinit var navigator: ProfileState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme {
                // Only an exit callback is passed, and back navigation is delegated to the
                // injected navigator.
                NoteActivityContent(
                    exit = navigator::moveBack
                )
            }
        }
    }
}
