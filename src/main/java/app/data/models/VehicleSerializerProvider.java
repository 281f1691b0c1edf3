/*
 * Returns the shared DevicePreferencesSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class VehicleSerializerProvider {
  public final KSerializer serializer() {
    return DevicePreferencesSerializer.INSTANCE;
  }
}
