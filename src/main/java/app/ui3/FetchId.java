/*
 * An ActionBase value that asks for one activity by its long id. Equality and printing go through
 * Id.equalsImpl and Id.toStringImpl, while hashCode uses Long.hashCode. toString gives
 * "Fetch(activityId=", then Id's text for the id, then ")".
 */
package app.ui3;

import app.data.models.Id;

public final class FetchId implements ActionBase {
    public final long activityId;

    public FetchId(long activityId) {
        this.activityId = activityId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FetchId)) {
            return false;
        }
        // Only another FetchId can be equal; any other ActionBase type compares false even with
        // the same id.
        return Id.equalsImpl(this.activityId, ((FetchId) obj).activityId);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.activityId);
    }

    @Override
    public final String toString() {
        long j = this.activityId;
        StringBuilder sb = new StringBuilder("Fetch(activityId=");
        sb.append(Id.toStringImpl(j));
        sb.append(")");
        return sb.toString();
    }
}
