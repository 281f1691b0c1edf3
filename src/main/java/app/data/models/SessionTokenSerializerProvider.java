/*
 * Returns the shared AppVersionsSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class SessionTokenSerializerProvider {
  public final KSerializer serializer() {
    return AppVersionsSerializer.INSTANCE;
  }
}
