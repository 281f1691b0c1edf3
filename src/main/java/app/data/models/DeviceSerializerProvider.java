/*
 * Returns the shared AgreementSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class DeviceSerializerProvider {
  public final KSerializer serializer() {
    return AgreementSerializer.INSTANCE;
  }
}
