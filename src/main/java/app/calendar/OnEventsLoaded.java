/*
 * A CalendarEvent that carries a list of EventInstance values. Equality, hash and toString all
 * delegate to that list, so two events holding equal lists are interchangeable.
 */
package app.calendar;

import app.data.models.EventInstance;
import java.util.ArrayList;

public final class OnEventsLoaded implements CalendarEvent {
    public final ArrayList<EventInstance> eventInstances;

    public OnEventsLoaded(ArrayList<EventInstance> arrayList) {
        this.eventInstances = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnEventsLoaded)) {
            return false;
        }
        // The lists are compared element by element in order. The same instances in a different
        // order make the events unequal.
        if (!this.eventInstances.equals(((OnEventsLoaded) obj).eventInstances)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This hash is consistent with equals because it comes from the same list. It requires
        // eventInstances to be non-null.
        return this.eventInstances.hashCode();
    }

    @Override
    public final String toString() {
        return "OnEventsLoaded(eventInstances=" + this.eventInstances + ")";
    }
}
