/*
 * Returns the shared YesNoAnswerSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class ContactSerializerProvider {
  public final KSerializer serializer() {
    return YesNoAnswerSerializer.INSTANCE;
  }
}
