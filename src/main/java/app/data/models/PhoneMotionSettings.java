/*
 * Holds four immutable settings with the defaults false, false, 60 and 20, reachable through
 * several constructors and a mask-driven copy. Mask bits 1, 2, 4 and 8 stand for autoEnable,
 * enabled, panicSeconds and warningSeconds, both in the decoding constructor and in copy. equals,
 * hashCode and toString all use every one of the four fields.
 */
package app.data.models;

import kotlinx.serialization.Serializable;

@Serializable
public final class PhoneMotionSettings {
    public static final PhoneMotionCompanion Companion = new PhoneMotionCompanion();
    public final boolean autoEnable;
    public final boolean enabled;
    public final int panicSeconds;
    public final int warningSeconds;

    // Deserialization constructor: fields whose bit is missing from the mask take their defaults.
    public PhoneMotionSettings(int seen, int panicSeconds, int warningSeconds, boolean autoEnable, boolean enabled) {
        // Example: seen = 5 (bits 1 and 4) keeps the given autoEnable and panicSeconds, while
        // enabled becomes false and warningSeconds becomes 20.
        if ((seen & 1) == 0) {
            this.autoEnable = false;
        } else {
            this.autoEnable = autoEnable;
        }
        if ((seen & 2) == 0) {
            this.enabled = false;
        } else {
            this.enabled = enabled;
        }
        this.panicSeconds = (seen & 4) == 0 ? 60 : panicSeconds;
        if ((seen & 8) == 0) {
            this.warningSeconds = 20;
        } else {
            this.warningSeconds = warningSeconds;
        }
    }

    /**
     * The argument order is panicSeconds, warningSeconds, autoEnable, enabled, unlike copy, which
     * takes the booleans first; values are stored without range checks.
     */
    public PhoneMotionSettings(int panicSeconds, int warningSeconds, boolean autoEnable, boolean enabled) {
        this.autoEnable = autoEnable;
        this.enabled = enabled;
        this.panicSeconds = panicSeconds;
        this.warningSeconds = warningSeconds;
    }

    /** The defaults: off, a 60 s panic and a 20 s warning. */
    public PhoneMotionSettings() {
        this(60, 20, false, false);
    }

    // Default-argument constructor: bit 2 of the mask selects the default for enabled.
    public PhoneMotionSettings(int mask, boolean enabled) {
        // Example: mask 2 with enabled true yields enabled false, while mask 0 keeps true. The
        // other three fields always take their defaults.
        this(60, 20, false, (mask & 2) != 0 ? false : enabled);
    }

    // Copy with defaults: each set bit of the mask keeps the value of the given settings.
    public static PhoneMotionSettings copy(PhoneMotionSettings settings, boolean autoEnable, boolean enabled, int panicSeconds, int warningSeconds, int mask) {
        // Example: mask 12 keeps the panicSeconds and warningSeconds of settings and takes
        // autoEnable and enabled from the arguments. settings is read only for set bits, so a null
        // settings with mask 0 does not throw.
        boolean newAutoEnable = (mask & 1) != 0 ? settings.autoEnable : autoEnable;
        boolean newEnabled = (mask & 2) != 0 ? settings.enabled : enabled;
        int newPanicSeconds = (mask & 4) != 0 ? settings.panicSeconds : panicSeconds;
        int newWarningSeconds = (mask & 8) != 0 ? settings.warningSeconds : warningSeconds;
        return new PhoneMotionSettings(newPanicSeconds, newWarningSeconds, newAutoEnable, newEnabled);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PhoneMotionSettings)) {
            return false;
        }
        PhoneMotionSettings that = (PhoneMotionSettings) other;
        if (this.autoEnable != that.autoEnable) {
            return false;
        }
        if (this.enabled != that.enabled) {
            return false;
        }
        if (this.panicSeconds != that.panicSeconds) {
            return false;
        }
        return this.warningSeconds == that.warningSeconds;
    }

    @Override
    public int hashCode() {
        // Folds the fields with the multiplier 31, so equal settings hash alike. The defaults give
        // 38042104, since Boolean.hashCode(false) is 1237.
        int hash = (Boolean.hashCode(autoEnable) * 31 + Boolean.hashCode(enabled)) * 31;
        int hash2 = (hash + Integer.hashCode(panicSeconds)) * 31;
        return Integer.hashCode(warningSeconds) + hash2;
    }

    @Override
    public String toString() {
        return new StringBuilder("PhoneMotion(autoEnable=")
                .append(autoEnable).append(", enabled=").append(enabled).append(", panicSeconds=").append(panicSeconds)
                .append(", warningSeconds=").append(warningSeconds).append(')').toString();
    }
}
