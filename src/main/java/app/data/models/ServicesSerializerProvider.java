/*
 * Returns the shared ContactSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class ServicesSerializerProvider {
  public final KSerializer serializer() {
    return ContactSerializer.INSTANCE;
  }
}
