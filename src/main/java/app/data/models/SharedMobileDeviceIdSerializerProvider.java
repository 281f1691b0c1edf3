/*
 * Returns the shared SharedMobileDeviceIdSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class SharedMobileDeviceIdSerializerProvider {
  public final KSerializer serializer() {
    return SharedMobileDeviceIdSerializer.INSTANCE;
  }
}
