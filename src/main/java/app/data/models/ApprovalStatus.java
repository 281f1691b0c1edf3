/*
 * Two-constant serializable enum whose serializer is built lazily on first demand, writing
 * APPROVED and DECLINED as approved and declined; PUBLICATION mode lets racing first calls compute
 * but keeps one published value.
 */
package app.data.models;

import kotlinx.serialization.internal.EnumsKt;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public enum ApprovalStatus {
  APPROVED,
  DECLINED;

  public static final ApprovalStatusCompanion Companion = new ApprovalStatusCompanion();
  public static final Object serializerLazy;

  static {
    serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createMarkedEnumSerializer(
        "com.belvitra.core.data.models.Activity.ApprovalStatus", values(),
        new String[]{"approved", "declined"}, new java.lang.annotation.Annotation[2][]));
  }
}
