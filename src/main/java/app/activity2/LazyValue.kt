package app.activity2

import app.api.ActivityApi
import app.data.models.Activity2
import arrow.core.Either
import com.belvitra.core.data.endpoints.Error
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * How an activity starts for an account whose activities are not started through the user's own
 * start call (ActivityLocationUpdater's other category): it is sent as it is (activities/{id}).
 */
class LazyValue @Inject constructor(private val activitiesEndpoint: StateFlow<@JvmSuppressWildcards ActivityApi>) {
    suspend fun start(activity: Activity2): Either<Error, Activity2> = activitiesEndpoint.value.z(activity)
}
