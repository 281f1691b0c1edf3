/*
 * Immutable settings event holding one enabled flag. Two instances are equal exactly when their
 * flags match, and hashCode and toString come from that flag alone.
 */
package app.pairing.ui;

public final class EnabledToggledEvent implements SettingsEvent {
    public final boolean enabled;

    public EnabledToggledEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EnabledToggledEvent)) return false;
        EnabledToggledEvent that = (EnabledToggledEvent) other;
        return enabled == that.enabled;
    }

    public final int hashCode() {
        return Boolean.hashCode(enabled);
    }

    public final String toString() {
        return "OnEnabledToggled(enabled=" + enabled + ')';
    }
}
