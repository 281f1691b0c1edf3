/*
 * Settings event holding the requested scanning flag. Two instances are equal exactly when their
 * flags match, and hash and text are taken from the same boolean.
 */
package app.pairing.ui;

public final class ToggleScanningEvent implements SettingsEvent {
    public final boolean enabled;

    public ToggleScanningEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ToggleScanningEvent)) return false;
        ToggleScanningEvent that = (ToggleScanningEvent) other;
        return enabled == that.enabled;
    }

    public final int hashCode() {
        return Boolean.hashCode(enabled);
    }

    public final String toString() {
        return "OnToggleScanning(enabled=" + enabled + ')';
    }
}
