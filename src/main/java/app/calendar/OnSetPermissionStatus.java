/*
 * A CalendarEvent that carries one granted flag. Its equality and hash depend on nothing else.
 */
package app.calendar;


public final class OnSetPermissionStatus implements CalendarEvent {
    public final boolean granted;

    public OnSetPermissionStatus(boolean z) {
        this.granted = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnSetPermissionStatus)) {
            return false;
        }
        // Two events are equal exactly when their flags match, so two true events compare equal.
        if (this.granted != ((OnSetPermissionStatus) obj).granted) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.granted);
    }

    @Override
    public final String toString() {
        return "OnSetPermissionStatus(granted=" + this.granted + ")";
    }
}
