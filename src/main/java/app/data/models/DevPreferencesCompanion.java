/*
 * Returns the DevPreferencesSerializer singleton; DevPreferences exposes this as Companion.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class DevPreferencesCompanion {
  public final KSerializer serializer() {
    return DevPreferencesSerializer.INSTANCE;
  }
}
