package app.activity

import app.api.ActivityApi
import app.data.models.CheckIn
import com.belvitra.core.data.endpoints.Error
import arrow.core.Either
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The check-ins (the trail) of the activity being tracked: cleared when an activity starts, and
 * loaded from the server ([send]) when one already under way is resumed.
 */
@Singleton
class EventRepository @Inject constructor(private val activitiesEndpoint: StateFlow<@JvmSuppressWildcards ActivityApi>) {
    val state = MutableStateFlow<List<*>>(emptyList<CheckIn>())

    suspend fun update(transform: (List<*>) -> List<*>) {
        state.value = transform(state.value)
    }

    suspend fun runWith(transform: (Any?) -> Any?) = update { transform(it) as List<*> }

    /** The check-ins of activity [activityId] on the server. */
    suspend fun send(activityId: Long): Either<Error, Any> = activitiesEndpoint.value.getCheckIns(activityId)
}
