/*
 * Returns the shared LoginOptionsSerializer instance on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class NotificationSerializerProvider {
  public final KSerializer serializer() {
    return LoginOptionsSerializer.instance;
  }
}
