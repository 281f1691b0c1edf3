/*
 * Immutable settings event holding the requested connectivity-alerts flag. Equality, hashCode and
 * the OnToggleConnectivityAlertsEnabled text all come from that one boolean.
 */
package app.pairing.ui;

public final class ToggleConnectivityAlertsEnabledEvent implements SettingsEvent {
    public final boolean enabled;

    public ToggleConnectivityAlertsEnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ToggleConnectivityAlertsEnabledEvent)) return false;
        ToggleConnectivityAlertsEnabledEvent that = (ToggleConnectivityAlertsEnabledEvent) other;
        return enabled == that.enabled;
    }

    public final int hashCode() {
        return Boolean.hashCode(enabled);
    }

    public final String toString() {
        return "OnToggleConnectivityAlertsEnabled(enabled=" + enabled + ')';
    }
}
