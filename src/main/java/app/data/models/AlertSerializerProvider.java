/*
 * Returns the shared TextAnswerSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class AlertSerializerProvider {
  public final KSerializer serializer() {
    return TextAnswerSerializer.INSTANCE;
  }
}
