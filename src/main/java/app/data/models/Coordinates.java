/*
 * Serializable latitude and longitude pair built only through the mask constructor, with equality,
 * hashing and text all based on both doubles.
 */
package app.data.models;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Coordinates {
  public static final CoordinatesCompanion Companion = new CoordinatesCompanion();
  public final double lat;
  public final double lng;

  // Deserialization constructor: both fields are required.
  public Coordinates(int seenMask, double lat, double lng) {
    // Bit 0 stands for lat and bit 1 for lng; seenMask 2 gives 2 & 3 = 2, so lat is reported
    // missing.
    if (3 == (seenMask & 3)) {
      this.lat = lat;
      this.lng = lng;
    } else {
      PluginExceptionsKt.throwMissingFieldException(
          seenMask, 3, CoordinatesSerializer.INSTANCE.getDescriptor());
      // Java requires this branch to end abruptly because the final fields stay unassigned; the
      // call above throws first.
      throw null;
    }
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Coordinates)) return false;
    Coordinates that = (Coordinates) other;
    // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, matching
    // Double.hashCode.
    if (Double.compare(lat, that.lat) != 0) return false;
    if (Double.compare(lng, that.lng) != 0) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int result = Double.hashCode(lat) * 31;
    result += Double.hashCode(lng);
    return result;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("Coordinates(lat=");
    builder.append(lat);
    builder.append(", lng=");
    builder.append(lng);
    builder.append(')');
    return builder.toString();
  }
}
