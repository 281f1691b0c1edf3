package app.setup

import app.data.models.Activity2
import app.data.models.Contact
import app.data.models.PreferredTimeSubtype
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes

/**
 * The setup middleware's writes to the current activity and the selected contacts, written out
 * from the R8 lambda groups that ResultProcessor names (JourneyUpdate kinds 0 to 5, which call
 * Activity2's synthetic copy$default that javac can't; EffectHandler kinds 13 and 19;
 * ConfigurableLambda kinds 15 and 16; ActivityListFilter kind 1), on this build's Activity2. Every
 * update of an activity leaves a null activity null, as JourneyUpdate does.
 */
internal object SetupUpdates {
    /** JourneyUpdate kind 0: a new activity from a calendar event, running for the event's length. */
    fun fromEvent(event: OnEventInstanceSelected): (Activity2?) -> Activity2? = {
        val instance = event.eventInstance
        Activity2(name = instance.description, otherActivityTypeName = instance.title).apply {
            setFinishTime((instance.end - instance.begin).milliseconds)
        }
    }

    /** JourneyUpdate kind 1: the reminder threshold, the event's hours and minutes in minutes. */
    fun reminderTime(event: SetReminderTime): (Activity2?) -> Activity2? = { current ->
        current?.copy()?.apply { _reminderThreshold = (event.hour.hours + event.minute.minutes).inWholeMinutes }
    }

    /**
     * JourneyUpdate kind 2: the countdown's length, or with a time-of-day countdown its time
     * target (the time of day as hours and minutes after midnight).
     */
    fun countdownTime(event: SetCountdownTimeAction): (Activity2?) -> Activity2? = { current ->
        val time = event.hour.hours + event.minute.minutes
        current?.copy()?.apply {
            if (timeSubtype == PreferredTimeSubtype.TIME_OF_DAY) setTimeTarget(time) else setFinishTime(time)
        }
    }

    /** JourneyUpdate kind 3: a contact added to the activity's site, the first one of each id kept. */
    fun siteContact(event: OnAddSiteContact): (Activity2?) -> Activity2? = { current ->
        current?.copy(site = current.site?.let { site -> site.copy(contacts = (site.contacts + event.contact).distinctBy { it.id }) })
    }

    /** JourneyUpdate kind 4: the destination's coordinates (both or neither) and address. */
    fun destination(event: OnSetDestination): (Activity2?) -> Activity2? = { current ->
        current?.copy(destinationLat = event.coordinates?.first, destinationLng = event.coordinates?.second, destinationAddress = event.address)
    }

    /** JourneyUpdate kind 5: countdown or manual check-ins, and whether a countdown runs to a time of day. */
    fun countdownType(event: SetCountdownType): (Activity2?) -> Activity2? = { current ->
        current?.copy(
            countdownType = event.type,
            timeSubtype = if (event.isTimeOfDay) PreferredTimeSubtype.TIME_OF_DAY else PreferredTimeSubtype.STANDARD,
        )
    }

    /** EffectHandler kind 13: the start location (a null one clears both coordinates) and its address. */
    fun startLocation(event: OnSetStartLocation): (Activity2?) -> Activity2? = { current ->
        current?.copy(startLat = event.location?.latitude, startLng = event.location?.longitude, startAddress = event.address)
    }

    /** ConfigurableLambda kind 15: no destination and no notes. */
    val reset: (Activity2?) -> Activity2? = { it?.copy(destinationLat = null, destinationLng = null, destinationAddress = null, notes = null) }

    /** ConfigurableLambda kind 16: no vehicle. */
    val clear: (Activity2?) -> Activity2? = { it?.copy(vehicleID = null) }

    /** EffectHandler kind 19: [contact] added to the selected contacts. */
    fun addContact(contact: Contact): (Any?) -> Any? = { (it as List<*>?).orEmpty() + contact }

    /** ActivityListFilter kind 1: the selected contacts without the one of id [id]. */
    fun removeContact(id: Long): (Any?) -> Any? = { (it as List<*>?).orEmpty().filterNot { (it as Contact).contactId?.value == id } }
}
