/*
 * Returns the shared TermSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class InviteSerializerProvider {
  public final KSerializer serializer() {
    return TermSerializer.INSTANCE;
  }
}
