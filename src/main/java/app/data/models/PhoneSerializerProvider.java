/*
 * Returns the shared OrganisationSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class PhoneSerializerProvider {
  public final KSerializer serializer() {
    return OrganisationSerializer.INSTANCE;
  }
}
