/*
 * Single-constant enum whose lazily built serializer writes ACTIVITIES as "activities". The
 * one-slot annotation array holds null, so the entry carries no annotations.
 */
package app.data.models;

import kotlinx.serialization.internal.EnumsKt;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public enum ActivityScope  {
   ACTIVITIES;
   public static final ActivityScopeCompanion Companion = new ActivityScopeCompanion();
   public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createMarkedEnumSerializer(
        "com.belvitra.core.data.models.Event.Category", values(),
        new String[]{"activities"}, new java.lang.annotation.Annotation[1][]));
}
