/*
 * Returns the shared ThirdPartyAppSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class ReportTypeSerializerProvider {
  public final KSerializer serializer() {
    return ThirdPartyAppSerializer.INSTANCE;
  }
}
