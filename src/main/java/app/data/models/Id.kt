package app.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Wraps a Long so ids stay distinct from other numbers. It can be parcelled and serialized.
 */
@Parcelize
@JvmInline
@Serializable
value class Id(val value: Long) : Parcelable
