/*
 * Immutable phone-motion event carrying a duration as a long. Equality compares that long through
 * Duration.e, the hash is Long.hashCode of the raw long, and toString shows the value through
 * Duration.q.
 */
package app.settings.ui;

import kotlin.time.Duration;

public final class OnChangePanicDuration implements PhoneMotionEvent {
    public final long duration;

    public OnChangePanicDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because the class is final, only another OnChangePanicDuration can be equal.
        if (!(o instanceof OnChangePanicDuration)) {
            return false;
        }
        OnChangePanicDuration onChangePanicDuration = (OnChangePanicDuration) o;
        if (!Duration.e(this.duration, onChangePanicDuration.duration)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        Duration.Companion companion = Duration.e;
        return Long.hashCode(duration);
    }

    @Override
    public final String toString() {
        return "OnChangePanicDuration(duration=" + Duration.q(this.duration) + ")";
    }
}
