/*
 * Returns the shared ActivitySerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class ProfileTypeSerializerProvider {
  public final KSerializer serializer() {
    return ActivitySerializer.INSTANCE;
  }
}
