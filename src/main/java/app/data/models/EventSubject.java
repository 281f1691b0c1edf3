/*
 * Two-constant enum whose lazily built serializer writes ACTIVITY as "activity" and USER as
 * "user". Names pair with constants by ordinal, so reordering either list changes the written
 * strings.
 */
package app.data.models;

import kotlinx.serialization.internal.EnumsKt;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public enum EventSubject {
   ACTIVITY,
   USER;
   public static final EventSubjectCompanion Companion = new EventSubjectCompanion();
   public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createMarkedEnumSerializer(
        "com.belvitra.core.data.models.Event.ParentType", values(),
        new String[]{"activity", "user"}, new java.lang.annotation.Annotation[2][]));
}
