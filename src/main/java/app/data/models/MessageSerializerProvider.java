/*
 * Returns the shared DisplayTextSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class MessageSerializerProvider {
  public final KSerializer serializer() {
    return DisplayTextSerializer.INSTANCE;
  }
}
