/*
 * Returns the shared ExtendedTextSerializer instance on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class ShareSerializerProvider {
  public final KSerializer serializer() {
    return ExtendedTextSerializer.instance;
  }
}
