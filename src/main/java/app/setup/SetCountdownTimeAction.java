/*
 * Immutable setup event carrying an hour and a minute, with value equality over both fields.
 */
package app.setup;

public final class SetCountdownTimeAction implements SetupEvent {
    public final int hour;
    public final int minute;

    public SetCountdownTimeAction(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetCountdownTimeAction action)) {
            return false;
        }
        if (this.hour != action.hour) {
            return false;
        }
        return this.minute == action.minute;
    }

    @Override
    public final int hashCode() {
        // Same as 31 * hour + minute; for example hour 7, minute 30 gives 247.
        return Integer.hashCode(this.minute) + (Integer.hashCode(this.hour) * 31);
    }

    @Override
    public final String toString() {
        // The printed label is OnSetCountdownTime, so hour 7, minute 30 prints as
        // OnSetCountdownTime(hour=7, minute=30).
        StringBuilder sb = new StringBuilder("OnSetCountdownTime(hour=");
        sb.append(this.hour);
        sb.append(", minute=");
        return sb.append(this.minute).append(')').toString();
    }
}
