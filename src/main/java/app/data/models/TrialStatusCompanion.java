/*
 * Returns the serializer held lazily in VisitStatus.serializerLazy, built on first access.
 */
package app.data.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class TrialStatusCompanion {
  public final KSerializer serializer() {
    return (KSerializer) ((Lazy) VisitStatus.serializerLazy).getValue();
  }
}
