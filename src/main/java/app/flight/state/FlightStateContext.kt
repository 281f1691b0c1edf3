/*
 * Groups the location, repository, preference and settings dependencies used by flight state
 * logic; only settingsRepository may be null.
 */
package app.flight.state

import app.activity.ActionSource
import app.activity.MergeState
import app.activity.ResumeSource
import app.activity.ResumeState
import app.auth.storage.AuthTokenStore
import app.location.LocationLookup

internal class FlightStateContext(
    val contextDelegate: LocationLookup,
    val currentTaskRepository: ActionSource,
    val currentTypeRepository: MergeState,
    val ghsPreferences: AuthTokenStore,
    val settingsRepository: ResumeState?,
    val userRepository: ResumeSource,
)
