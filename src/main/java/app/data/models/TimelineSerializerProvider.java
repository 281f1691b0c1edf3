/*
 * Returns the shared SignedStorageURLSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class TimelineSerializerProvider {
  public final KSerializer serializer() {
    return SignedStorageURLSerializer.INSTANCE;
  }
}
