/*
 * Returns the shared PolylineSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class IncidentSerializerProvider {
  public final KSerializer serializer() {
    return PolylineSerializer.INSTANCE;
  }
}
