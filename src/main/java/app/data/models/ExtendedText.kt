@file:UseSerializers(UtcDateCodec::class)

package app.data.models

import kotlinx.serialization.SerialName
import app.codec.UtcDateCodec
import kotlinx.serialization.UseSerializers

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
@SerialName("extended_text")
data class ExtendedText(
  override val id: Long,
  val title: String,
  @SerialName("sort_order") val sortOrder: Int,
  @SerialName("created_at") val createdAt: Date,
  @SerialName("updated_at") val updatedAt: Date,
  val placeholder: String?
) : TrackedItem, Parcelable {
  /**
   * The sort order doubles as the TrackedItem priority.
   */
  override val priority: Int get() = sortOrder

  /**
   * Describe the kinds of special objects contained in this Parcelable
   * instance's marshaled representation. For example, if the object will
   * include a file descriptor in the output of [.writeToParcel],
   * the return value of this method must include the
   * [.CONTENTS_FILE_DESCRIPTOR] bit.
   *
   * @return a bitmask indicating the set of special object types marshalled
   * by the Parcelable.
   */
  override fun describeContents(): Int = 0

  /**
   * Flatten this object in to a Parcel.
   *
   * @param dest The Parcel in which the object should be written.
   * @param flags Additional flags about how the object should be written.
   * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The write order here must be the read order in createFromParcel. Adding or moving a field
    // means changing both.
    dest.writeLong(id)
    dest.writeString(title)
    dest.writeInt(sortOrder)
    // Dates are written with writeSerializable and read back with readSerializable plus a cast to
    // Date.
    dest.writeSerializable(createdAt)
    dest.writeSerializable(updatedAt)
    dest.writeString(placeholder)
  }

  open class ExtendedTextCreator : Parcelable.Creator<ExtendedText> {
    override fun createFromParcel(source: Parcel): ExtendedText {
      // A null title read from the parcel becomes empty, because title is non-null.
      // placeholder keeps a null.
      return ExtendedText(
        source.readLong(),
            source.readString() ?: "",
            source.readInt(),
            source.readSerializable() as Date,
            source.readSerializable() as Date,
            source.readString())
    }

    override fun newArray(size: Int): Array<ExtendedText?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ExtendedText> = ExtendedTextCreator()
  }
}
