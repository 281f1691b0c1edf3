/*
 * Immutable snapshot of two warning settings, each an on/off flag plus a number: meters for GPS
 * accuracy and minutes for lost coverage. equals, hashCode and toString are all value-based over
 * the four fields.
 */
package app.settings.ui;

public final class WarningUIState {

    public final boolean gpsAccuracyWarningEnabled;

    public final int gpsAccuracyWarningMeters;

    public final boolean lostCoverageWarningEnabled;

    public final int lostCoverageWarningMinutes;


    /**
     * Fields are compared in declaration order, and the first difference returns false.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WarningUIState)) {
            return false;
        }
        final WarningUIState warningUIState = (WarningUIState) obj;

        boolean otherEnabled = warningUIState.gpsAccuracyWarningEnabled;


        if (this.gpsAccuracyWarningEnabled != otherEnabled) {
            return false;
        }
        if (gpsAccuracyWarningMeters != warningUIState.gpsAccuracyWarningMeters) {
            return false;
        }
        if (lostCoverageWarningEnabled != warningUIState.lostCoverageWarningEnabled) {
            return false;
        }
        return lostCoverageWarningMinutes == warningUIState.lostCoverageWarningMinutes;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash. For example, with true, 50, false and 10, Boolean.hashCode
        // gives 1231 and 1237, so 1231*31 = 38161. Then ((38161+50)*31+1237)*31 = 36759118, and
        // adding 10 gives 36759128.
        int i = Boolean.hashCode(this.gpsAccuracyWarningEnabled) * 31;

        int i2 = ((i + Integer.hashCode(gpsAccuracyWarningMeters)) * 31 + Boolean.hashCode(lostCoverageWarningEnabled)) * 31;

        return Integer.hashCode(lostCoverageWarningMinutes) + i2;
    }

    @Override
    public final String toString() {
        final StringBuilder sc = new StringBuilder();


        sc.append("WarningUIState(gpsAccuracyWarningEnabled=");
        sc.append(this.gpsAccuracyWarningEnabled);
        sc.append(", gpsAccuracyWarningMeters=");

        sc.append(gpsAccuracyWarningMeters);

        sc.append(", lostCoverageWarningEnabled=");

        sc.append(lostCoverageWarningEnabled);
        sc.append(", lostCoverageWarningMinutes=");

        return sc.append(lostCoverageWarningMinutes).append(')').toString();
    }


    /**
     * Parameters come ints first, then booleans, unlike the field order; swapping the two ints or
     * the two booleans still compiles but mixes up the settings.
     */
    public WarningUIState(final int gpsAccuracyWarningMeters, final int lostCoverageWarningMinutes, final boolean gpsAccuracyWarningEnabled, final boolean lostCoverageWarningEnabled) {

        this.gpsAccuracyWarningEnabled = gpsAccuracyWarningEnabled;
        this.gpsAccuracyWarningMeters = gpsAccuracyWarningMeters;
        this.lostCoverageWarningEnabled = lostCoverageWarningEnabled;
        this.lostCoverageWarningMinutes = lostCoverageWarningMinutes;
    }
}
