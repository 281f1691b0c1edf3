/*
 * Parcelable holder for an optional note string and Uri, both defaulting to null.
 */
package app.note.ui

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Input(val note: String? = null,
                 val uri: Uri? = null) : Parcelable
