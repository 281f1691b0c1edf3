/*
 * Parcelable result carrying the note text, which may be null.
 */
package app.note.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Output(val note: String?) : Parcelable
