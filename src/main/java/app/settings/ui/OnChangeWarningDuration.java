/*
 * Immutable phone-motion event carrying a warning duration as a long. equals compares the two
 * longs with Duration.e, hashCode uses Long.hashCode on the raw value, and toString renders it
 * through Duration.q.
 */
package app.settings.ui;

import kotlin.time.Duration;

/**
 * @noinspection unused
 */
public final class OnChangeWarningDuration implements PhoneMotionEvent {
    public final long duration;

    public OnChangeWarningDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so this check admits only another OnChangeWarningDuration and never
        // a different event type.
        if (!(obj instanceof OnChangeWarningDuration)) {
            return false;
        }
        OnChangeWarningDuration onChangeWarningDuration = (OnChangeWarningDuration) obj;
        if (!Duration.e(this.duration, onChangeWarningDuration.duration)) {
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
        long d = this.duration;
        return "OnChangeWarningDuration(duration=" + Duration.q(d) + ")";
    }
}
