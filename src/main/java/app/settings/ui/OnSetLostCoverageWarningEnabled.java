/*
 * Immutable event carrying whether the lost coverage warning is on. Equality and hashing use only
 * that flag, so any two events with the same value are equal and hash alike.
 */
package app.settings.ui;

public final class OnSetLostCoverageWarningEnabled implements SettingsEvent2 {
    public final boolean enabled;

    public OnSetLostCoverageWarningEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return "OnSetLostCoverageWarningEnabled(enabled=" + this.enabled + ')';
    }

    @Override
    public int hashCode() {
        int result = Boolean.hashCode(this.enabled);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // A null argument fails the instanceof test and yields false.
        if (!(other instanceof OnSetLostCoverageWarningEnabled)) return false;

        OnSetLostCoverageWarningEnabled that = (OnSetLostCoverageWarningEnabled) other;
        return this.enabled == that.enabled;
    }
}
