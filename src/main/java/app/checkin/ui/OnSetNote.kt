/*
 * A check-in event with a nullable note; the reducer stores it as given, so null clears the note.
 */
package app.checkin.ui

data class OnSetNote(val note: String?) : CheckInEvent {
    override fun toString(): String {
        return "OnSetNote(note=" + this.note + ')'
    }
}
