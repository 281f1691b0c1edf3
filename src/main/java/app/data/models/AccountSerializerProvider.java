/*
 * Returns the shared ActivityTypeIdSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class AccountSerializerProvider {
  public final KSerializer serializer() {
    return ActivityTypeIdSerializer.INSTANCE;
  }
}
