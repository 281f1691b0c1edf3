/*
 * Three-constant serializable enum with a lazily built serializer writing CHECKED_IN as checked_in
 * and the others likewise in lowercase; its Companion is a TrialStatusCompanion, whose
 * serializer() reads this serializerLazy.
 */
package app.data.models;

import kotlinx.serialization.internal.EnumsKt;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public enum VisitStatus {
  SCHEDULED,
  CHECKED_IN,
  CHECKED_OUT;

  public static final TrialStatusCompanion Companion = new TrialStatusCompanion();
  public static final Object serializerLazy;

  static {
    serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createMarkedEnumSerializer(
        "com.belvitra.core.data.models.SiteVisit.Status", values(), new String[]{"scheduled", "checked_in", "checked_out"}, new java.lang.annotation.Annotation[3][]));
  }
}
