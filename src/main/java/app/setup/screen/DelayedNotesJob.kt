package app.setup.screen

import app.dialog.StringState

import ec.V_2

// Waits briefly, then hands the current notes text to the screen.
class DelayedNotesJob(private val state: ScreenState, private val source: StringState) {
    suspend fun run() {
        // The notes text is read only after V_2.b returns, so edits made meanwhile are included.
        V_2.b(500L)
        state.perform(SetNotes(source.state))
    }
}
