/*
 * Models an ordered single-choice item and its options, serialized as single_choice with
 * snake_case keys and parcelable for Android. Its TrackedItem priority is simply sortOrder and is
 * excluded from serialization. Option uses a hand-written serializer, and the dates need
 * contextual serializers.
 */
package app.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

@Parcelize
@Serializable
@SerialName("single_choice")
data class SingleChoice2(
  override val id: Long,
  val title: String,
  @SerialName("sort_order") val sortOrder: Int,
  @Contextual
  @SerialName("created_at") val createdAt: Date,
  @Contextual
  @SerialName("updated_at") val updatedAt: Date,
  val options: List<Option> = emptyList(),
  @SerialName("dynamic_order") val dynamicOrder: Boolean = false
): TrackedItem, Parcelable {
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
