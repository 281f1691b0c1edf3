package app.data.models

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class Event(
  val parentType: EventSubject,
  val parentId: Long?,
  @Required
  val category: ActivityScope = ActivityScope.ACTIVITIES,
  val type: NotificationType,
  val content: String? = null
)
