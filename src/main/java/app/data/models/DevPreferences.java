/*
 * Serializable holder of one boolean flag, built either from a deserialization mask or directly,
 * with equality and hashing on that flag alone.
 */
package app.data.models;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class DevPreferences {
  public static final DevPreferencesCompanion Companion = new DevPreferencesCompanion();
  public final boolean forceShowNPS;

  // Deserialization constructor: a cleared bit in seenMask marks a missing field.
  public DevPreferences(int seenMask, boolean forceShowNPS) {
    // Bit 0 stands for forceShowNPS; seenMask 0 fails the check and raises a missing-field error
    // carrying the DevPreferencesSerializer descriptor.
    if (1 == (seenMask & 1)) {
      this.forceShowNPS = forceShowNPS;
    } else {
      PluginExceptionsKt.throwMissingFieldException(
          seenMask, 1, DevPreferencesSerializer.INSTANCE.getDescriptor());
      // Java needs this branch to end abruptly since the final field stays unassigned here.
      throw null;
    }
  }

  /**
   * Direct constructor for building the value without a seen-field mask.
   */
  public DevPreferences(boolean forceShowNPS) {
    this.forceShowNPS = forceShowNPS;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof DevPreferences)) return false;
    DevPreferences that = (DevPreferences) other;
    if (forceShowNPS != that.forceShowNPS) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int result = Boolean.hashCode(forceShowNPS);
    return result;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("DevPreferences(forceShowNPS=");
    builder.append(forceShowNPS);
    builder.append(')');
    return builder.toString();
  }
}
