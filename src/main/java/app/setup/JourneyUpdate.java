/*
 * Applies one setup event to the activity being edited. Each instance holds an event and a kind
 * saying how to read it, and invoke maps the current Activity2 to a new one. Kind 0 ignores its
 * input and builds a fresh activity from a selected event instance. The other kinds return null
 * when the current activity is null, and otherwise return a copy carrying the event's change.
 * Kinds 1 and 2 set durations on the copy after copying, while kinds 3 to 5 pass the new values
 * straight into copy$default.
 */
package app.setup;

import app.data.models.Activity2;
import app.data.models.EventInstance;
import app.data.models.ScheduleType;
import app.data.models.SharingMode;
import app.data.models.Site;
import app.data.models.SiteContact;
import collect.ListUtils;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class JourneyUpdate implements Function1 {
    public final int kind;
    /**
     * Cast inside invoke to the event class that matches kind, so pairing a kind with another
     * event type throws ClassCastException.
     */
    public final SetupEvent state;

    public JourneyUpdate(SetupEvent setupEvent, int i) {
        this.kind = i;
        this.state = setupEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                SharingMode sharingMode = SharingMode.COUNTDOWN;
                EventInstance eventInstance = ((EventInstanceSelected) this.state).eventInstance;
                // The event's description becomes the second constructor argument and its title
                // the fourth, with countdown sharing mode.
                String title = eventInstance.description;
                Activity2 activity = new Activity2(null, title, sharingMode, eventInstance.title, false, null, null, null, null, -1179683, -1, 511);
                // Finish time is the event span in milliseconds; begin 1000 and end 3601000 give
                // 3600000 ms, which is one hour.
                activity.setFinishTime(new Duration(DurationKt.toDuration(eventInstance.end - eventInstance.begin, DurationUnit.MILLISECONDS)));
                return activity;
            }
            case 1: {
                Activity2 current = (Activity2) obj;
                if (current != null) {
                    Activity2 updated = Activity2.copy$default(current, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, false, false, false, null, null, null, false, null, null, false, null, null,
                            null, null, null, null, null, null, null, null, null, -1, -1, 511);
                    SetReminderTime reminderTime = (SetReminderTime) this.state;
                    // Hour and minute are turned into durations and joined through Duration.o.
                    // Duration.p is then applied with MINUTES before the result is stored as the
                    // reminder threshold.
                    long hours = DurationKt.toDuration(reminderTime.hour, DurationUnit.HOURS);
                    DurationUnit unit = DurationUnit.MINUTES;
                    updated.reminderThreshold = Duration.p(Duration.o(hours, DurationKt.toDuration(reminderTime.minute, unit)), unit);
                    return updated;
                }
                // A null current activity gives null rather than a new activity, here and in kinds
                // 2 to 5.
                return null;
            }
            case 2: {
                Activity2 current = (Activity2) obj;
                SetCountdownTimeAction countdownTime = (SetCountdownTimeAction) this.state;
                long hours = DurationKt.toDuration(countdownTime.hour, DurationUnit.HOURS);
                DurationUnit unit = DurationUnit.MINUTES;
                long timeValue = Duration.o(hours, DurationKt.toDuration(countdownTime.minute, unit));
                if (current != null) {
                    Activity2 updated = Activity2.copy$default(current, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, false, false, false, null, null, null, false, null, null, false, null, null,
                            null, null, null, null, null, null, null, null, null, -1, -1, 511);
                    // Ordinal 1 of the time subtype sets the time target; every other subtype,
                    // including ordinal 0, sets the finish time with the same value.
                    switch (updated.timeSubtype.ordinal()) {
                        case 1:
                            updated.setTimeTarget(new Duration(timeValue));
                            break;
                        default:
                            updated.setFinishTime(new Duration(timeValue));
                            break;
                    }
                    return updated;
                }
                return null;
            }
            case 3: {
                Activity2 current = (Activity2) obj;
                if (current != null) {
                    Site updatedSite = null;
                    Site site = current.site;
                    if (site != null) {
                        SiteContact contact = ((OnAddSiteContact) this.state).contact;
                        // The new contact is appended after the site's existing contacts before
                        // duplicates are dropped.
                        ArrayList contacts = ListUtils.plus(site.contacts, contact);
                        HashSet seenIds = new HashSet<>();
                        ArrayList distinctContacts = new ArrayList<>();
                        // keeps the first contact for each id
                        for (Object item : contacts) {
                            // Because the existing contacts come first, a new contact whose id is
                            // already present is dropped; for example, contacts [A with id 1] plus
                            // B with id 1 stays [A].
                            if (seenIds.add(((SiteContact) item).id)) {
                                distinctContacts.add(item);
                            }
                        }
                        updatedSite = Site.copyWithContacts(site, distinctContacts);
                    }
                    // When the activity has no site, updatedSite stays null, and null is what
                    // reaches copy$default.
                    return Activity2.copy$default(current, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, false, false, false, null, null, null, false, null, null, false, null, null,
                            null, null, null, null, null, updatedSite, null, null, null, -1, -536870913, 511);
                }
                return null;
            }
            case 4: {
                Activity2 current = (Activity2) obj;
                if (current != null) {
                    SetDestinationEvent destination = (SetDestinationEvent) this.state;
                    Pair pair = destination.coordinates;
                    // A missing coordinate pair gives null latitude and longitude, while the
                    // event's address is passed either way.
                    Double latitude = pair != null ? (Double) pair.getFirst() : null;
                    Double longitude = pair != null ? (Double) pair.getSecond() : null;
                    return Activity2.copy$default(current, null, null, null, null, null, latitude, longitude, destination.address, null, null, null, null, null,
                            null, null, false, false, false, null, null, null, false, null, null, false, null, null,
                            null, null, null, null, null, null, null, null, null, -3585, -1, 511);
                }
                return null;
            }
            // Kind 5 and any other kind outside 0 to 4 read a SetCountdownType event.
            default: {
                Activity2 current = (Activity2) obj;
                if (current != null) {
                    SetCountdownType countdownType = (SetCountdownType) this.state;
                    SharingMode sharingMode = countdownType.type;
                    boolean timeOfDay = countdownType.isTimeOfDay;
                    // The boolean flag picks TIME_OF_DAY or STANDARD, and the sharing mode is
                    // taken from the event as is.
                    ScheduleType scheduleType = timeOfDay ? ScheduleType.TIME_OF_DAY : ScheduleType.STANDARD;
                    return Activity2.copy$default(current, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            sharingMode, null, false, false, false, null, null, null, false, null, null, false, null, null,
                            null, null, null, null, scheduleType, null, null, null, null, -131073, -134217729, 511);
                }
                return null;
            }
        }
    }

}
