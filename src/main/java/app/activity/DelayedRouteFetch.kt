package app.activity

import app.data.models.CheckIn
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The trail of the current activity: the check-ins the server has accepted from this device,
 * oldest first.
 */
@Singleton
class DelayedRouteFetch @Inject constructor() {
    private val trail = MutableStateFlow<List<CheckIn>>(emptyList())

    val state: StateFlow<List<CheckIn>> = trail

    /** Replaces the trail with [transform] applied to it. */
    fun runWith(transform: (List<CheckIn>) -> List<CheckIn>) = trail.update(transform)
}
