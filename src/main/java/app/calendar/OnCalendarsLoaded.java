/*
 * A CalendarEvent that carries a list of CalendarInfo messages. Its equality, hash and text form
 * are all taken from that list alone.
 */
package app.calendar;

import java.util.ArrayList;

public final class OnCalendarsLoaded implements CalendarEvent {
    public final ArrayList<CalendarInfo> calendars;

    public OnCalendarsLoaded(ArrayList<CalendarInfo> arrayList) {
        this.calendars = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnCalendarsLoaded)) {
            return false;
        }
        // ArrayList.equals compares the elements in order, so two events are equal only when they
        // hold equal calendars in the same sequence.
        if (!this.calendars.equals(((OnCalendarsLoaded) obj).calendars)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This agrees with equals because equal lists give equal hash codes. Both methods need
        // calendars to be non-null.
        return this.calendars.hashCode();
    }

    @Override
    public final String toString() {
        return "OnCalendarsLoaded(calendars=" + this.calendars + ")";
    }
}
