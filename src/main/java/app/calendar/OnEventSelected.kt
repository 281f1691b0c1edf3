/*
 * Action that carries one selected event instance.
 */
package app.calendar

import app.data.models.EventInstance

data class OnEventSelected(val event: EventInstance) : CalendarAction
