/*
 * Immutable setup event holding a reminder hour and minute, compared and hashed over both fields.
 */
package app.setup;

public final class SetReminderTime implements SetupEvent {
    public final int hour;
    public final int minute;

    public SetReminderTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetReminderTime reminder)) {
            return false;
        }
        if (this.hour != reminder.hour) {
            return false;
        }
        return this.minute == reminder.minute;
    }

    @Override
    public final int hashCode() {
        // Equals 31 * hour + minute, so hour 8, minute 0 hashes to 248; no range is checked, so
        // any int values hash and compare the same way.
        return Integer.hashCode(this.minute) + (Integer.hashCode(this.hour) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OnSetReminderTime(hour=");
        sb.append(this.hour);
        sb.append(", minute=");
        return sb.append(this.minute).append(')').toString();
    }
}
