/*
 * Returns ReadyState's lazily built enum serializer, creating it on first call.
 */
package app.data.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class ReadyStateCompanion {
  public final KSerializer serializer() {
    return (KSerializer) ((Lazy) ReadyState.serializerLazy).getValue();
  }
}
