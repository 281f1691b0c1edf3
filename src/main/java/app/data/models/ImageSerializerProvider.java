/*
 * Returns the shared AuthResponseSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class ImageSerializerProvider {
  public final KSerializer serializer() {
    return AuthResponseSerializer.INSTANCE;
  }
}
