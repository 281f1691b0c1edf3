/*
 * Returns the AppVersionsAndroidSerializer singleton; AndroidVersionRange exposes this as
 * Companion.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class AndroidVersionRangeCompanion {
  public final KSerializer serializer() {
    return AppVersionsAndroidSerializer.INSTANCE;
  }
}
