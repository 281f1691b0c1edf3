/*
 * Four-constant serializable enum with a lazily built serializer writing each constant as its
 * lowercase name, such as GOOGLE as google; PUBLICATION mode may run the builder more than once
 * but publishes one result.
 */
package app.data.models;

import kotlinx.serialization.internal.EnumsKt;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public enum AuthProvider {
  PASSWORD,
  GOOGLE,
  AZURE,
  APPLE;

  public static final AuthProviderCompanion Companion = new AuthProviderCompanion();
  public static final Object serializerLazy;

  static {
    serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createMarkedEnumSerializer(
        "com.belvitra.core.data.models.LoginOptions.Option", values(),
        new String[]{"password", "google", "azure", "apple"}, new java.lang.annotation.Annotation[4][]));
  }
}
