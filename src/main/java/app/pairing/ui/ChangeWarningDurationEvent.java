/*
 * Settings event that holds a new warning duration as a raw long. Two instances are compared with
 * Duration.e, the hash is Long.hashCode of the long, and toString shows the value rendered by
 * Duration.q.
 */
package app.pairing.ui;

import kotlin.time.Duration;

public final class ChangeWarningDurationEvent implements SettingsEvent {
    /**
     * Stored as a primitive long, and it is the only state that equals, hashCode and toString
     * read.
     */
    public final long duration;

    public ChangeWarningDurationEvent(long duration) {
        this.duration = duration;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChangeWarningDurationEvent)) return false;
        ChangeWarningDurationEvent that = (ChangeWarningDurationEvent) other;
        return Duration.e(this.duration, that.duration);
    }

    public final int hashCode() {
        Duration.Companion companion = Duration.Companion;
        return Long.hashCode(this.duration);
    }

    public final String toString() {
        return "OnChangeWarningDuration(duration=" + Duration.q(this.duration) + ')';
    }
}
