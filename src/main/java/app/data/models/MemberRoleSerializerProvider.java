/*
 * Returns the shared EnvironmentSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class MemberRoleSerializerProvider {
  public final KSerializer serializer() {
    return EnvironmentSerializer.INSTANCE;
  }
}
