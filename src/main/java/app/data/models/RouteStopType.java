/*
 * Three-constant serializable enum with a lazily built serializer writing START, WAYPOINT and
 * DESTINATION as start, waypoint and destination; PUBLICATION mode publishes a single result even
 * if first calls race.
 */
package app.data.models;

import kotlinx.serialization.internal.EnumsKt;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public enum RouteStopType {
  START,
  WAYPOINT,
  DESTINATION;

  public static final RouteStopTypeCompanion Companion = new RouteStopTypeCompanion();
  public static final Object serializerLazy;

  static {
    serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createMarkedEnumSerializer(
        "com.belvitra.core.data.models.Waypoint.Type", values(),
        new String[]{"start", "waypoint", "destination"}, new java.lang.annotation.Annotation[3][]));
  }
}
