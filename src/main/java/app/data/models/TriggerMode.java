/*
 * Two-constant enum whose lazily built serializer writes MANUAL as "manual" and AUTO as "auto".
 * Names pair with constants by ordinal, so both lists must stay in the same order.
 */
package app.data.models;

import kotlinx.serialization.internal.EnumsKt;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public enum TriggerMode {
      MANUAL,
      AUTO;
      public static final TriggerModeCompanion Companion = new TriggerModeCompanion();
      public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createMarkedEnumSerializer(
        "com.belvitra.core.data.models.CheckIn.Type", values(),
        new String[]{"manual", "auto"}, new java.lang.annotation.Annotation[2][]));
}
