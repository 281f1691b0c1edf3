/*
 * Settings event that carries a new panic duration as a raw long. Equality goes through
 * Duration.e, hashing through Long.hashCode, and toString shows the value rendered by Duration.q
 * inside an OnChangePanicDuration label.
 */
package app.pairing.ui;

import kotlin.time.Duration;

public final class ChangePanicDurationEvent implements SettingsEvent {
    /**
     * A primitive long, not a boxed object, so each Duration helper in this class receives this
     * raw value directly.
     */
    public final long duration;

    public ChangePanicDurationEvent(long duration) {
        this.duration = duration;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChangePanicDurationEvent)) return false;
        ChangePanicDurationEvent that = (ChangePanicDurationEvent) other;
        return Duration.e(this.duration, that.duration);
    }

    public final int hashCode() {
        Duration.Companion companion = Duration.Companion;
        return Long.hashCode(this.duration);
    }

    public final String toString() {
        return "OnChangePanicDuration(duration=" + Duration.q(this.duration) + ')';
    }
}
