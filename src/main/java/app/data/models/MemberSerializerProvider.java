/*
 * Returns the shared DirectionsSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class MemberSerializerProvider {
  public final KSerializer serializer() {
    return DirectionsSerializer.INSTANCE;
  }
}
