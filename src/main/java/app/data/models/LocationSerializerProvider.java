/*
 * Returns the shared GpsDeviceSerializer instance on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class LocationSerializerProvider {
  public final KSerializer serializer() {
    return GpsDeviceSerializer.instance;
  }
}
