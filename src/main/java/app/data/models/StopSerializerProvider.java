/*
 * Returns the shared EnquirySerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class StopSerializerProvider {
  public final KSerializer serializer() {
    return EnquirySerializer.INSTANCE;
  }
}
