/*
 * Returns the serializer held lazily in Coverage.serializerLazy, creating it on first access.
 */
package app.data.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class AccessLevelSerializerProvider {
  public final KSerializer serializer() {
    return (KSerializer) ((Lazy) Coverage.serializerLazy).getValue();
  }
}
