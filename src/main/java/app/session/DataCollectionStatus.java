/*
 * Immutable value that pairs two SilentSafeUiState settings, labelled performance and crashlytics,
 * with a session sampling rate. Equality, hashing and the text form all cover these three fields.
 */
package app.session;

public final class DataCollectionStatus {
    public final SilentSafeUiState performance;

    public final SilentSafeUiState crashlytics;

    public final double sessionSamplingRate;

    public DataCollectionStatus(SilentSafeUiState performance, SilentSafeUiState crashlytics, double sessionSamplingRate) {
        this.performance = performance;
        this.crashlytics = crashlytics;
        this.sessionSamplingRate = sessionSamplingRate;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DataCollectionStatus(performance=");
        stringBuilder.append(this.performance);
        stringBuilder.append(", crashlytics=");
        stringBuilder.append(this.crashlytics);
        stringBuilder.append(", sessionSamplingRate=");
        stringBuilder.append(this.sessionSamplingRate);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Combines the field hashes with multiplier 31 in declaration order. Double.hashCode keeps
        // the result consistent with the Double.compare test in equals.
        return (((this.performance.hashCode() * 31) + this.crashlytics.hashCode()) * 31) + Double.hashCode(this.sessionSamplingRate);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof DataCollectionStatus)) {
            return false;
        }
        DataCollectionStatus dataCollectionStatus = (DataCollectionStatus) other;
        // The two states are compared by reference, so equal objects need identical state
        // instances. Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
        return !((this.performance != dataCollectionStatus.performance) || (this.crashlytics != dataCollectionStatus.crashlytics) || Double.compare(this.sessionSamplingRate, dataCollectionStatus.sessionSamplingRate) != 0);
    }
}
