/*
 * Nine states whose serializer pairs each constant with the name at its ordinal; for example,
 * NO_MOVEMENT (ordinal 4) becomes "no_movement". The serializer is built on first use in
 * PUBLICATION mode: racing threads may each build one, but all of them receive the first result
 * published.
 */
package app.data.models;

import kotlinx.serialization.internal.EnumsKt;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public enum ActivityState {
      INACTIVE,
      ACTIVE,
      COMPLETE,
      PANIC,
      NO_MOVEMENT,
      SILENT_ALERT,
      ALERTED,
      CANCELLED,
      MISSED_START;
      public static final ActivityStateCompanion Companion = new ActivityStateCompanion();
      public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createMarkedEnumSerializer(
        "com.belvitra.core.data.models.Activity.Status", values(),
        new String[]{"inactive", "active", "complete", "panic", "no_movement", "silent_alert", "alerted", "cancelled", "missed_start"}, new java.lang.annotation.Annotation[9][]));
}
