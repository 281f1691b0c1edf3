/*
 * Returns the shared SharedMobileDeviceSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class ContractSerializerProvider {
  public final KSerializer serializer() {
    return SharedMobileDeviceSerializer.INSTANCE;
  }
}
