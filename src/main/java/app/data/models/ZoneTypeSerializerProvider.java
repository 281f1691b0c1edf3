/*
 * Returns the shared AttachmentSerializer2 singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class ZoneTypeSerializerProvider {
  public final KSerializer serializer() {
    return AttachmentSerializer2.INSTANCE;
  }
}
