/*
 * Returns the shared FreeTextSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class AttachmentSerializerProvider {
  public final KSerializer serializer() {
    return FreeTextSerializer.INSTANCE;
  }
}
