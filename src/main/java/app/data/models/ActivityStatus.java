/*
 * Two-constant enum with a lazily built serializer. ACTIVITY_ONGOING is written as
 * "activity_ongoing". The null name entry for UNKNOWN makes the library fall back to the constant
 * name UNKNOWN.
 */
package app.data.models;

import kotlinx.serialization.internal.EnumsKt;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public enum ActivityStatus {
   UNKNOWN,
   ACTIVITY_ONGOING;

      public static final ActivityStatusCompanion Companion = new ActivityStatusCompanion();
      public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createMarkedEnumSerializer(
        "com.belvitra.core.data.models.GHSError.Code", values(),
        new String[]{null, "activity_ongoing"}, new java.lang.annotation.Annotation[2][]));
}
