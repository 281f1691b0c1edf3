/*
 * Three-constant serializable enum with a lazily built serializer; MINOR and MAJOR are written as
 * minor and major, while the null name lets DEFAULT keep its constant name.
 */
package app.data.models;

import kotlinx.serialization.internal.EnumsKt;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public enum Priority {
  DEFAULT,
  MINOR,
  MAJOR;

  public static final PriorityCompanion Companion = new PriorityCompanion();
  public static final Object serializerLazy;

  static {
    serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createMarkedEnumSerializer(
        "com.belvitra.core.data.models.AppLogoPlacement", values(), new String[]{null, "minor", "major"}, new java.lang.annotation.Annotation[3][]));
  }
}
