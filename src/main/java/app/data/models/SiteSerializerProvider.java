/*
 * Returns the shared GhsTrackingAlertSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class SiteSerializerProvider {
  public final KSerializer serializer() {
    return GhsTrackingAlertSerializer.INSTANCE;
  }
}
