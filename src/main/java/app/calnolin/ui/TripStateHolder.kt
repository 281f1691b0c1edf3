/*
 * Exposes a StateFlow that asStateFlow builds on the main dispatcher from the user preferences
 * repository's preferences, and keeps the Flic2, tracking, phone motion and preferences
 * repositories as public properties for other code.
 */
package app.calnolin.ui

import app.activity.FlowProvider
import app.activity.PhoneMotionRepository
import app.activity.TrackingRepository
import app.activity.UserPreferencesRepository
import app.common.mainDispatcher
import app.selrera.Flic2Repository
import app.flow.asStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class TripStateHolder(
    scope: CoroutineScope,
    flic2Repository: Flic2Repository,
    trackingRepository: TrackingRepository?,
    phoneMotionRepository: PhoneMotionRepository,
    userPreferencesRepository: UserPreferencesRepository
) : FlowProvider {
    val flic2Repository = flic2Repository
    val trackingRepository = trackingRepository
    val phoneMotionRepository = phoneMotionRepository
    val userPreferencesRepository = userPreferencesRepository

    /**
     * The flow is typed as StateFlow<Any>, so readers must cast its value themselves.
     */
    override val state: StateFlow<Any> =
        scope.asStateFlow(
            mainDispatcher()
        ) {
            this.userPreferencesRepository.preferences
        }
}
