/*
 * Returns the shared DirectionsRouteSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class ScheduleSerializerProvider {
  public final KSerializer serializer() {
    return DirectionsRouteSerializer.INSTANCE;
  }
}
