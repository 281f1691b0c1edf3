package app.note.ui

/** What the note screen asks of its activity: [OnSave] returns the note, [NoteClose] closes the screen. */
sealed interface NoteEffect

/** The screen closes without a note. */
object NoteClose : NoteEffect
