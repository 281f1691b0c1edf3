/*
 * Single-constant serializable enum whose lazily built serializer writes READY as ready;
 * PUBLICATION mode may run the builder concurrently but publishes one serializer.
 */
package app.data.models;

import kotlinx.serialization.internal.EnumsKt;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public enum ReadyState {
  READY;

  public static final ReadyStateCompanion Companion = new ReadyStateCompanion();
  public static final Object serializerLazy;

  static {
    serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createMarkedEnumSerializer(
        "com.belvitra.core.data.models.SharedMobileDevice.Status", values(),
        new String[]{"ready"}, new java.lang.annotation.Annotation[1][]));
  }
}
