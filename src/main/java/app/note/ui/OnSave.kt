/*
 * A NoteEffect that carries the note text to be saved.
 */
package app.note.ui

data class OnSave(val note: String) : NoteEffect
