/*
 * Returns the serializer held lazily in LocationProvider.serializerLazy, built on first access.
 */
package app.data.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class ChannelCompanion {
  public final KSerializer serializer() {
    return (KSerializer) ((Lazy) LocationProvider.serializerLazy).getValue();
  }
}
