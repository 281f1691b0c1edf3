/*
 * Parcelable, serializable choice with an id, label text and optional sort position.
 */
package app.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize @Serializable
data class Option(val id: Long, val text: String, val sortOrder: Int?) : Parcelable
