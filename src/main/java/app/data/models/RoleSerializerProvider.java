/*
 * Returns the shared SingleChoiceSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class RoleSerializerProvider {
  public final KSerializer serializer() {
    return SingleChoiceSerializer.INSTANCE;
  }
}
