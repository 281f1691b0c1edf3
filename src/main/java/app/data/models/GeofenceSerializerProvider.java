/*
 * Returns the shared SiteVisitSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class GeofenceSerializerProvider {
  public final KSerializer serializer() {
    return SiteVisitSerializer.INSTANCE;
  }
}
