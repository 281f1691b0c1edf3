/*
 * Returns the shared OrganisationFeaturesSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class TripSerializerProvider {
  public final KSerializer serializer() {
    return OrganisationFeaturesSerializer.INSTANCE;
  }
}
