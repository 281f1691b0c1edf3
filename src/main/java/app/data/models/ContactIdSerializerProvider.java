/*
 * Returns the shared ContactIdSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class ContactIdSerializerProvider {
  public final KSerializer serializer() {
    return ContactIdSerializer.INSTANCE;
  }
}
