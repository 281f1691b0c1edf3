/*
 * Returns the shared BluetoothButtonSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class EmailSerializerProvider {
  public final KSerializer serializer() {
    return BluetoothButtonSerializer.INSTANCE;
  }
}
