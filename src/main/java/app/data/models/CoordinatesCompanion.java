/*
 * Returns the CoordinatesSerializer singleton; Coordinates exposes this as Companion.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class CoordinatesCompanion {
  public final KSerializer serializer() {
    return CoordinatesSerializer.INSTANCE;
  }
}
