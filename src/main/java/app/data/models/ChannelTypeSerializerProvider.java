/*
 * Returns the shared MultipleChoiceOptionSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class ChannelTypeSerializerProvider {
  public final KSerializer serializer() {
    return MultipleChoiceOptionSerializer.INSTANCE;
  }
}
