package app.data.models;

import kotlinx.serialization.KSerializer;

public final class EventSerializerProvider {
  public final KSerializer serializer() {
    // Hands back the shared UserNpsDataSerializer.instance instead of building one per call.
    return UserNpsDataSerializer.instance;
  }
}
