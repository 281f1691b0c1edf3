/*
 * Event that carries one activity id as a raw long. Equality and text go through the Id helpers
 * rather than comparing or printing the long directly.
 */
package app.setup;

import app.data.models.Id;

public final class OnGoToFavourites implements SetupEvent {
    public final long activityId;

    public OnGoToFavourites(long activityId) {
        this.activityId = activityId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnGoToFavourites)) {
            return false;
        }
        OnGoToFavourites onGoToFavourites = (OnGoToFavourites) other;
        return Id.equalsImpl(this.activityId, onGoToFavourites.activityId);
    }

    @Override
    public final int hashCode() {
        // Hashes the raw long without going through Id.
        return Long.hashCode(this.activityId);
    }

    @Override
    public final String toString() {
        return "OnGoToFavourites(activityId=" + Id.toStringImpl(this.activityId) + ")";
    }
}
