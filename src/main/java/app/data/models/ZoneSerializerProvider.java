/*
 * Returns the shared SiteContactSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class ZoneSerializerProvider {
  public final KSerializer serializer() {
    return SiteContactSerializer.INSTANCE;
  }
}
