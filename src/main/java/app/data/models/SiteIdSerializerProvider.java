/*
 * Returns the shared SiteIdSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class SiteIdSerializerProvider {
  public final KSerializer serializer() {
    return SiteIdSerializer.INSTANCE;
  }
}
