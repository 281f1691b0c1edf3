/*
 * Returns the shared BillingStatusSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class TeamSerializerProvider {
  public final KSerializer serializer() {
    return BillingStatusSerializer.INSTANCE;
  }
}
