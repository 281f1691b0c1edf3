/*
 * Builds an Event for a notification type and optional content, then sends it through fetchEvents.
 * The Event is attached to the active activity when there is one, and otherwise to the user. A
 * missing ID becomes an UnknownError. Every Left result, from building or from sending, is
 * reported through ErrorReporter, and every Right result is logged.
 */
package app.activity2

import app.UserRepository
import app.activity.ActionSource
import app.api.EventsApi
import app.data.models.Event
import app.data.models.EventSubject as ParentType
import app.data.models.NotificationType
import app.network.UnknownError
import app.ui5.ErrorReporter
import arrow.core.Either
import arrow.core.raise.either
import com.belvitra.core.data.endpoints.Error
import com.belvitra.core.data.endpoints.Success
import timber.log.Timber

class EventReporter(
    private val currentTaskRepository: ActionSource,
    private val userRepository: UserRepository,
    private val eventSender: EventsApi,
) {
    suspend operator fun invoke(type: NotificationType, content: String?): Either<Error, Success<*>> {
        val either = either {
            // Events belong to the current activity while it is active, otherwise to the user
            val currentTask = currentTaskRepository.state.value
            // A null task state fails this check just like an inactive task does, so the user
            // branch runs in both cases.
            val (parentType, parentId) = if (currentTask?.isActive == true) {
                ParentType.ACTIVITY to (currentTask.id?.value
                    ?: raise(NullPointerException("Activity ID not set.")))
            } else {
                ParentType.USER to (userRepository.state.value?.id?.value
                    ?: raise(NullPointerException("User ID not set.")))
            }

            Event(
                parentType = parentType,
                parentId = parentId,
                type = type,
                content = content
            )
        }

        // Building the Event in its own either block means a raised NullPointerException is
        // wrapped in UnknownError instead of being thrown. fetchEvents runs only once an Event was
        // built.
        return when (either) {
            is Either.Right -> {
                eventSender.fetchEvents(either.value)
            }

            is Either.Left -> {
                Either.Left(
                    UnknownError(
                        either.value
                    )
                )
            }
        }.onLeft {
            ErrorReporter.report(it)
        }.onRight {
            Timber.d("Event reported: $type")
        }
    }
}
