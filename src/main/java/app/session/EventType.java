/*
 * Enumerates event kinds, each tied to a fixed integer code that a() returns.
 */
package app.session;

/**
 * The event type to log.
 */
public enum EventType implements f9.f_2 {
EVENT_TYPE_UNKNOWN(0),
SESSION_START(1);

public final int value;

private EventType(int value) {
        this.value = value;
        }

        @Override
public int a() {
        return this.value;
        }
        }
