package app.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Wraps a Long so ids stay distinct from other numbers. It can be parcelled and serialized.
 * As a value class, Id serializes as the bare Long, not as an object.
 */
@Parcelize
@JvmInline
@Serializable
value class Id(val value: Long) : Parcelable
