/*
 * Holds five required strings: uuid, bucket, key, filename and extension. Parcelize supplies the
 * Parcel code, and AttachmentSerializer builds instances through the mask-checking constructor
 * below.
 */
package app.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Parcelize
@Serializable
data class Attachment(
  val uuid: String,
  val bucket: String,
  val key: String,
  val filename: String,
  val extension: String
) : Parcelable {
  // Used when decoding: `seen` holds one bit per decoded element, and all five are required.
  @OptIn(InternalSerializationApi::class)
  constructor(
    seen: Int,
    uuid: String?,
    bucket: String?,
    key: String?,
    filename: String?,
    extension: String?
  ) : this(
    run {
      // 31 is bits 0 to 4. For example, input without key gives seen = 27, and 27 and 31 = 27,
      // which is not 31, so decoding throws before any value is used.
      if (31 != (seen and 31)) {
        throwMissingFieldException(seen, 31, AttachmentSerializer.descriptor)
      }
      uuid!!
    },
    bucket!!,
    key!!,
    filename!!,
    extension!!
  )
}
