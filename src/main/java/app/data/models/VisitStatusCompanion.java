/*
 * Returns the serializer held lazily in TravelMode.serializerLazy, built on first access.
 */
package app.data.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class VisitStatusCompanion {
  public final KSerializer serializer() {
    return (KSerializer) ((Lazy) TravelMode.serializerLazy).getValue();
  }
}
