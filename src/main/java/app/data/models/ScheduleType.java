/*
 * Two-constant enum whose lazily built serializer writes STANDARD as "standard" and TIME_OF_DAY as
 * "time_of_day". Names pair with constants by ordinal, so both lists must keep the same order.
 */
package app.data.models;

import kotlinx.serialization.internal.EnumsKt;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public enum ScheduleType {
      STANDARD,
      TIME_OF_DAY;

      public static final ScheduleTypeCompanion Companion = new ScheduleTypeCompanion();
      public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createMarkedEnumSerializer(
        "com.belvitra.core.data.models.Activity.TimeSubtype", values(), new String[]{"standard", "time_of_day"}, new java.lang.annotation.Annotation[2][]));
}
