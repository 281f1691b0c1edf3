/*
 * Immutable event carrying the GPS accuracy warning threshold in meters. Equality and hashing
 * depend on that int alone, and the constructor accepts any int, including zero or negatives,
 * without checks.
 */
package app.settings.ui;

public final class OnSetGpsAccuracyWarningMeters implements SettingsEvent2 {
    public final int meters;

    public OnSetGpsAccuracyWarningMeters(int meters) {
        this.meters = meters;
    }

    @Override
    public String toString() {
        return "OnSetGPSAccuracyWarningMeters(meters=" + this.meters + ')';
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.meters);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // A null argument fails the instanceof test and yields false.
        if (!(other instanceof OnSetGpsAccuracyWarningMeters)) return false;

        OnSetGpsAccuracyWarningMeters that = (OnSetGpsAccuracyWarningMeters) other;
        return this.meters == that.meters;
    }
}
