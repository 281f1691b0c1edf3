/*
 * Returns the shared SiteSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class ShiftSerializerProvider {
  public final KSerializer serializer() {
    return SiteSerializer.INSTANCE;
  }
}
