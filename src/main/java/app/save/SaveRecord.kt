/*
 * Immutable FlightEvent with a name and optional scheduled start and finish dates; toString labels
 * it Save.
 */
package app.save

import java.util.Date

data class SaveRecord(
    override val name: String,
    override val scheduledStart: Date?,
    override val scheduledFinish: Date?
) : FlightEvent {

    override fun toString(): String =
        "Save(name=$name, scheduledStart=$scheduledStart, scheduledFinish=$scheduledFinish)"
}
