/*
 * Two-constant serializable enum with a lazily built serializer writing COUNTDOWN and MANUAL as
 * countdown and manual; PUBLICATION mode keeps one published serializer.
 */
package app.data.models;

import kotlinx.serialization.internal.EnumsKt;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public enum SharingMode {
  COUNTDOWN,
  MANUAL;

  public static final SharingModeCompanion Companion = new SharingModeCompanion();
  public static final Object serializerLazy;

  static {
    serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createMarkedEnumSerializer(
        "com.belvitra.core.data.models.CountdownType", values(), new String[]{"countdown", "manual"}, new java.lang.annotation.Annotation[2][]));
  }
}
