/*
 * Returns the shared AttachmentSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class UserSerializerProvider {
  public final KSerializer serializer() {
    return AttachmentSerializer.INSTANCE;
  }
}
