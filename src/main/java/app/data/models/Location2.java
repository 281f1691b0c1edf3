/*
 * Serializable location fix of latitude, longitude, time, accuracy and altitude with value
 * equality and two checks on it. Deserialization zeroes absent fields through seenMask, while the
 * defaults-mask constructor zeroes time, accuracy or altitude on request and delegates to the
 * plain constructor. isAccurate and isRecent test accuracy and time against fixed limits.
 */
package app.data.models;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;
import kotlinx.serialization.Serializable;

@Serializable
public final class Location2 {
  public static final LocationCompanion Companion = new LocationCompanion();
  public final double latitude;
  public final double longitude;
  public final long time;
  public final float accuracy;
  public final double altitude;

  // Deserialization constructor: a cleared bit in seenMask leaves that field at its default.
  public Location2(
      int seenMask, double latitude, double longitude, long time, float accuracy, double altitude) {
    // Bits 1, 2, 4, 8 and 16 stand for the five fields in order; seenMask 3 keeps latitude and
    // longitude and zeroes the other three.
    if (0 == (seenMask & 1)) {
      this.latitude = 0.0d;
    } else {
      this.latitude = latitude;
    }
    if (0 == (seenMask & 2)) {
      this.longitude = 0.0d;
    } else {
      this.longitude = longitude;
    }
    if (0 == (seenMask & 4)) {
      this.time = 0L;
    } else {
      this.time = time;
    }
    if (0 == (seenMask & 8)) {
      this.accuracy = 0.0f;
    } else {
      this.accuracy = accuracy;
    }
    if (0 == (seenMask & 16)) {
      this.altitude = 0.0d;
    } else {
      this.altitude = altitude;
    }
  }

  // Bits set in defaultsMask replace time, accuracy and altitude with their defaults.
  public Location2(
      double latitude,
      double longitude,
      long time,
      float accuracy,
      double altitude,
      int defaultsMask) {
    // Bits 1 and 2 are not consulted here, so latitude and longitude are always taken as given;
    // defaultsMask 12 zeroes time and accuracy but keeps altitude.
    this(
        latitude,
        longitude,
        (defaultsMask & 4) != 0 ? 0L : time,
        (defaultsMask & 8) != 0 ? 0.0f : accuracy,
        (defaultsMask & 16) != 0 ? 0.0d : altitude);
  }

  public Location2(double latitude, double longitude, long time, float accuracy, double altitude) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.time = time;
    this.accuracy = accuracy;
    this.altitude = altitude;
  }

  /**
   * Accuracy of 100 or less passes; 100.5 fails, and NaN fails because every comparison with it is
   * false.
   */
  public final boolean isAccurate() {
    if (accuracy <= 100) return true;
    return false;
  }

  /**
   * Recent means taken less than two minutes ago: a fix 90 seconds old gives 90000 against 120000
   * and passes, and a future time gives a negative gap and passes too.
   */
  public final boolean isRecent() {
    int sign =
        Long.compare(
            System.currentTimeMillis() - time,
            java.util.concurrent.TimeUnit.MINUTES.toMillis(2));
    if (sign < 0) return true;
    return false;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Location2)) return false;
    Location2 that = (Location2) other;
    if (Double.compare(latitude, that.latitude) != 0) return false;
    if (Double.compare(longitude, that.longitude) != 0) return false;
    if (time != that.time) return false;
    // Float.compare and Double.compare treat NaN as equal to itself, keeping equals consistent
    // with hashCode.
    if (Float.compare(accuracy, that.accuracy) != 0) return false;
    if (Double.compare(altitude, that.altitude) != 0) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int result = ((Double.hashCode(latitude) * 31 + Double.hashCode(longitude)) * 31 + Long.hashCode(time)) * 31 + Float.hashCode(accuracy);
    result = result * 31 + Double.hashCode(altitude);
    return result;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("Location(latitude=");
    builder.append(latitude);
    builder.append(", longitude=");
    builder.append(longitude);
    builder.append(", time=");
    builder.append(time);
    builder.append(", accuracy=");
    builder.append(accuracy);
    builder.append(", altitude=");
    builder.append(altitude);
    builder.append(')');
    return builder.toString();
  }
}
