/*
 * Immutable event carrying the lost coverage warning delay in minutes. equals and hashCode compare
 * only that int, and the constructor takes any value, including zero or negatives, without checks.
 */
package app.settings.ui;

public final class OnSetLostCoverageWarningMinutes implements SettingsEvent2 {
    public final int minutes;

    public OnSetLostCoverageWarningMinutes(int minutes) {
        this.minutes = minutes;
    }

    @Override
    public String toString() {
        return "OnSetLostCoverageWarningMinutes(minutes=" + this.minutes + ')';
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.minutes);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // A null argument fails the instanceof test and yields false.
        if (!(other instanceof OnSetLostCoverageWarningMinutes)) return false;

        OnSetLostCoverageWarningMinutes that = (OnSetLostCoverageWarningMinutes) other;
        return this.minutes == that.minutes;
    }
}
