/*
 * Returns the shared BoundsSerializer instance on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class ReportSerializerProvider {
  public final KSerializer serializer() {
    return BoundsSerializer.instance;
  }
}
