/*
 * Four sharing levels whose lazily built serializer pairs names with constants by ordinal; for
 * example, APPROVAL_REQUIRED (ordinal 2) is written as "approval_required". Adding or reordering
 * constants requires the same change to the name array.
 */
package app.data.models;

import kotlinx.serialization.internal.EnumsKt;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public enum SharingRestriction {
      UNRESTRICTED,
      WARNING,
      APPROVAL_REQUIRED,
      RESTRICTED;

      public static final SharingRestrictionCompanion Companion = new SharingRestrictionCompanion();
      public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createMarkedEnumSerializer(
        "com.belvitra.core.data.models.RiskAssessment.Result", values(),
        new String[]{"unrestricted", "warning", "approval_required", "restricted"}, new java.lang.annotation.Annotation[4][]));
}
