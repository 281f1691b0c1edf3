/*
 * Serializable pair of long bounds with value equality; the mask constructor serves
 * deserialization, and the no-argument one sets both bounds to Long.MIN_VALUE.
 */
package app.data.models;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class AndroidVersionRange {
  public static final AndroidVersionRangeCompanion Companion =
      new AndroidVersionRangeCompanion();
  public final long minVersion;
  public final long maxVersion;

  // Deserialization constructor: both fields are required.
  public AndroidVersionRange(int seenMask, long minVersion, long maxVersion) {
    // Bit 0 marks minVersion and bit 1 marks maxVersion as present; seenMask 1 gives 1 & 3 = 1, so
    // maxVersion counts as missing.
    if (3 == (seenMask & 3)) {
      this.minVersion = minVersion;
      this.maxVersion = maxVersion;
    } else {
      PluginExceptionsKt.throwMissingFieldException(
          seenMask, 3, AppVersionsAndroidSerializer.INSTANCE.getDescriptor());
      // Java needs this branch to end abruptly because the final fields stay unassigned; the
      // library call above raises the error first.
      throw null;
    }
  }

  public AndroidVersionRange() {
    minVersion = Long.MIN_VALUE;
    maxVersion = Long.MIN_VALUE;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof AndroidVersionRange)) return false;
    AndroidVersionRange that = (AndroidVersionRange) other;
    if (minVersion != that.minVersion) return false;
    if (maxVersion != that.maxVersion) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // For small non-negative values Long.hashCode equals the value, so min 5 and max 7 hash to 5 ×
    // 31 + 7 = 162.
    int result = Long.hashCode(minVersion) * 31;
    result += Long.hashCode(maxVersion);
    return result;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("Android(min=");
    builder.append(minVersion);
    builder.append(", max=");
    builder.append(maxVersion);
    builder.append(')');
    return builder.toString();
  }
}
