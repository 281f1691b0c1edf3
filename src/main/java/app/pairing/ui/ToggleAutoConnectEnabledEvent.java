/*
 * Settings event that carries the requested auto-connect flag. Instances with the same flag are
 * equal, and the hash and text form both come from that single boolean.
 */
package app.pairing.ui;

public final class ToggleAutoConnectEnabledEvent implements SettingsEvent {
    public final boolean enabled;

    public ToggleAutoConnectEnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ToggleAutoConnectEnabledEvent)) return false;
        ToggleAutoConnectEnabledEvent that = (ToggleAutoConnectEnabledEvent) other;
        return enabled == that.enabled;
    }

    public final int hashCode() {
        return Boolean.hashCode(enabled);
    }

    public final String toString() {
        return "OnToggleAutoConnectEnabled(enabled=" + enabled + ')';
    }
}
