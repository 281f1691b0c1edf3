package app.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.util.Date

@Parcelize
@Serializable
data class SingleChoice2(
  override val id: Long,
  val title: String,
  val sortOrder: Int,
  @Contextual
  val createdAt: Date,
  @Contextual
  val updatedAt: Date,
  val options: List<Option> = emptyList(),
  val dynamicOrder: Boolean = false
): TrackedItem, Parcelable {
  /**
   * priority only mirrors sortOrder. It has no backing field and is not part of the serialized
   * form.
   */
  @kotlinx.serialization.Transient
  override val priority: Int get() = sortOrder

  @Parcelize
  @Serializable(with = SingleChoiceOptionSerializer::class)
  data class Option(
    val id: Long,
    val text: String,
    val sortOrder: Int?
  ) : Parcelable
}
