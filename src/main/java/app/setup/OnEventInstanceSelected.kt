/*
 * Setup event carrying the event instance that the user selected.
 */
package app.setup

import app.data.models.EventInstance

data class OnEventInstanceSelected(val eventInstance: EventInstance) : SetupEvent
