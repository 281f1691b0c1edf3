/*
 * Seeds observable state for editing a waypoint from the waypoint's fields, and keeps its stop
 * type as a plain value.
 */
package app.setup;

import app.data.models.RouteStopType;
import app.data.models.Waypoint;

import recomposer.internal.ComposerUtils;
import recomposer.internal.EmptyMarker;
import recomposer.internal.MutableDeferred;

public final class JourneyStateHolder {
    public final RouteStopType journey;
    public final MutableDeferred startTime;
    public final MutableDeferred endTime;
    public final MutableDeferred duration;
    public final MutableDeferred stops;

    public JourneyStateHolder(Waypoint waypoint) {
        this.journey = waypoint.type;
        EmptyMarker emptyMarker = EmptyMarker.standard;
        // startTime is seeded from address, endTime from note, duration from mode and stops from
        // timeOnSite, each with the standard EmptyMarker.
        this.startTime = ComposerUtils.stateOf(waypoint.address, emptyMarker);
        this.endTime = ComposerUtils.stateOf(waypoint.note, emptyMarker);
        this.duration = ComposerUtils.stateOf(waypoint.mode, emptyMarker);
        this.stops = ComposerUtils.stateOf(waypoint.timeOnSite, emptyMarker);
    }

}
