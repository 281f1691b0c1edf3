package app.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * As a value class, Id serializes as the bare Long, not as an object.
 */
@Parcelize
@Serializable
@JvmInline
value class Id(
  val value: Long
) : Parcelable
