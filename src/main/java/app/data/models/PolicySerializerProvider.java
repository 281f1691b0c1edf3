/*
 * Returns the shared MultipleChoiceSerializer instance on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class PolicySerializerProvider {
  public final KSerializer serializer() {
    return MultipleChoiceSerializer.instance;
  }
}
