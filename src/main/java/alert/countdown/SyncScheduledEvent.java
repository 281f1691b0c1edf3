/*
 * Immutable AlertState carrying one timestamp in milliseconds; two instances are equal exactly
 * when the timestamps match, the hash comes from the timestamp alone, and toString labels it
 * OnSyncScheduled.
 */
package alert.countdown;

public final class SyncScheduledEvent implements AlertState {
    public final long timeInMillis;

    public SyncScheduledEvent(long millis) {
        this.timeInMillis = millis;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SyncScheduledEvent)) return false;
        SyncScheduledEvent other = (SyncScheduledEvent) o;
        return timeInMillis == other.timeInMillis;
    }

    public final int hashCode() {
        return Long.hashCode(this.timeInMillis);
    }

    public final String toString() {
        return "OnSyncScheduled(timeInMillis=" + timeInMillis + ")";
    }
}
