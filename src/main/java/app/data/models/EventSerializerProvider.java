package app.data.models;

import kotlinx.serialization.KSerializer;

public final class EventSerializerProvider {
  public final KSerializer serializer() {
    // Hands back the shared EventSerializer object instead of building one per call.
    return EventSerializer.INSTANCE;
  }
}
