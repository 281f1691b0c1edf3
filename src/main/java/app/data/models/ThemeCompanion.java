/*
 * Returns the shared ThemeSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class ThemeCompanion {
  public final KSerializer serializer() {
    return ThemeSerializer.INSTANCE;
  }
}
