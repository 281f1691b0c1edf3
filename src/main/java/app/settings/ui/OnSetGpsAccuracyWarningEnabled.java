/*
 * Immutable event carrying whether the GPS accuracy warning is on. equals and hashCode use only
 * that flag, so two events with the same value are interchangeable; toString writes GPS in
 * capitals.
 */
package app.settings.ui;

public final class OnSetGpsAccuracyWarningEnabled implements SettingsEvent2 {
    public final boolean enabled;

    public OnSetGpsAccuracyWarningEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return "OnSetGPSAccuracyWarningEnabled(enabled=" + this.enabled + ')';
    }

    @Override
    public int hashCode() {
        int result = Boolean.hashCode(this.enabled);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnSetGpsAccuracyWarningEnabled)) return false;

        OnSetGpsAccuracyWarningEnabled that = (OnSetGpsAccuracyWarningEnabled) other;
        return this.enabled == that.enabled;
    }
}
