/*
 * Value type that pairs session data with application info. Its event type is always
 * SESSION_START, a constant rather than a field.
 */
package app.session;

/**
 * Session information used for logging.
 */
final public class SessionEvent {
    public final SessionInfo sessionData;
    public final ApplicationInfo applicationInfo;

    public SessionEvent(SessionInfo sessionData, ApplicationInfo applicationInfo) {
        this.sessionData = sessionData;
        this.applicationInfo = applicationInfo;
    }

    @Override
    public String toString() {
        return "SessionEvent(eventType=" + EventType.SESSION_START + ", sessionData=" + this.sessionData + ", applicationInfo=" + this.applicationInfo + ")";
    }

    @Override
    public int hashCode() {
        // The constant event type's hash is mixed in first, which keeps the result consistent with
        // equals, which compares only the two fields.
        return (EventType.SESSION_START.hashCode() * 31 + sessionData.hashCode()) * 31 + applicationInfo.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SessionEvent)) {
            return false;
        }
        SessionEvent otherSessionEvent = (SessionEvent) other;

        // Both fields must be non-null, because equals is called on this object's own values.
        if (!sessionData.equals(otherSessionEvent.sessionData) ||
            !applicationInfo.equals(otherSessionEvent.applicationInfo)) {
            return false;
        }
        return true;
    }
}
