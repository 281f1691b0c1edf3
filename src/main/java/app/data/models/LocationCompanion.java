/*
 * Returns the LocationSerializer singleton; Location2 exposes this as Companion.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class LocationCompanion {
  public final KSerializer serializer() {
    return LocationSerializer.INSTANCE;
  }
}
