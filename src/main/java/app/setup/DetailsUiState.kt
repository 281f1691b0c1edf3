/*
 * Holds one snapshot of the details screen: load status, the activity's field values, flags that
 * choose which sections show, and a callback that sends each user Action back to whoever built the
 * state.
 */
package app.setup

import app.data.models.ScheduleType
import app.data.models.SharingMode
import app.data.models.Site
import app.load.LoadState

/**
 * A data class's equality and copy cover every field, including perform. Lambdas compare by
 * instance, so two states with otherwise equal fields differ when they carry different callback
 * objects.
 */
internal data class State(
    val load: LoadState,
    val activityName: String?,
    val countdownType: SharingMode?,
    val timeSubtype: ScheduleType?,
    val activityTime: String?,
    val approved: Boolean,
    val currentActivityContacts: List<Contact>?,
    val fetchLocation: Boolean,
    val hasCustomType: Boolean,
    val reference: String?,
    val requiresApproval: Boolean,
    val roundTrip: Boolean,
    val destination: String?,
    val site: Site?,
    val sitesEnabled: Boolean,
    val showJourney: Boolean,
    val showContacts: Boolean,
    val attachments: List<String>?,
    val assessRisk: Boolean,
    val perform: (Action) -> Unit
)
