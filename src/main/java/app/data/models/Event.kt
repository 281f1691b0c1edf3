/*
 * Describes a serializable event that ties a notification type and optional content to a parent
 * subject and id, where category must appear in decoded input despite its default.
 */
@file:UseSerializers(EventSubjectSerializer::class, ActivityScopeSerializer::class, NotificationTypeSerializer::class)

package app.data.models

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

@Serializable
data class Event(
  val parentType: EventSubject,
  val parentId: Long?,
  @Required
  val category: ActivityScope = ActivityScope.ACTIVITIES,
  val type: NotificationType,
  val content: String? = null
)
