/*
 * Returns the shared WaypointSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class SessionSerializerProvider {
  public final KSerializer serializer() {
    return WaypointSerializer.INSTANCE;
  }
}
