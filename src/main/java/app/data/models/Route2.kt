/*
 * Holds an encoded route with an optional id and timestamps. It is parcelable for Android, and its
 * Date fields need contextual serializers.
 */
package app.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.util.Date

@Parcelize
@Serializable
data class Route(
  val id : Long? = null,
  val encodedRoute: String,

  @Contextual
  val createdAt : Date? = null,
  @Contextual
  val updatedAt : Date? = null
) : Parcelable
