/*
 * Returns the shared BulkCheckInResultSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class DeviceTypeSerializerProvider {
  public final KSerializer serializer() {
    return BulkCheckInResultSerializer.INSTANCE;
  }
}
