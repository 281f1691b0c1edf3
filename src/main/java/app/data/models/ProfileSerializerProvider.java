/*
 * Returns the shared LegSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class ProfileSerializerProvider {
  public final KSerializer serializer() {
    return LegSerializer.INSTANCE;
  }
}
