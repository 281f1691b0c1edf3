/*
 * Settings event carrying one enabled flag. Two instances are equal exactly when their flags
 * match, and hashCode and toString come from that flag alone.
 */
package app.pairing.ui;

public final class ToggleEnabledEvent implements SettingsEvent {
    public final boolean enabled;

    public ToggleEnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ToggleEnabledEvent)) return false;
        ToggleEnabledEvent that = (ToggleEnabledEvent) other;
        return enabled == that.enabled;
    }

    public final int hashCode() {
        return Boolean.hashCode(enabled);
    }

    public final String toString() {
        return "OnToggleEnabled(enabled=" + enabled + ')';
    }
}
