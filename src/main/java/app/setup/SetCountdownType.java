/*
 * Immutable setup event pairing a SharingMode with an isTimeOfDay flag, with value equality over
 * both.
 */
package app.setup;

import app.data.models.SharingMode;

public final class SetCountdownType implements SetupEvent {
    public final boolean isTimeOfDay;
    public final SharingMode type;

    public SetCountdownType(SharingMode sharingMode, boolean isTimeOfDay) {
        this.type = sharingMode;
        this.isTimeOfDay = isTimeOfDay;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetCountdownType)) {
            return false;
        }
        SetCountdownType other = (SetCountdownType) obj;
        // The type is compared by reference, so two events match only if they hold the same
        // SharingMode instance.
        if (this.type != other.type) {
            return false;
        }
        return this.isTimeOfDay == other.isTimeOfDay;
    }

    @Override
    public final int hashCode() {
        // A null type throws NullPointerException here; the flag adds Boolean.hashCode, 1231 for
        // true and 1237 for false, to 31 times the type's hash.
        return Boolean.hashCode(this.isTimeOfDay) + (this.type.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OnSetCountdownType(type=");
        sb.append(this.type);
        sb.append(", isTimeOfDay=");
        return sb.append(this.isTimeOfDay).append(')').toString();
    }
}
