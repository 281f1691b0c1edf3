/*
 * Returns ActivityScope's serializer by reading its Lazy field. The first call builds it, and
 * later calls receive the same published object.
 */
package app.data.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class ActivityScopeCompanion {
   public final KSerializer serializer() {
      Lazy lazyobj = (Lazy) ActivityScope.lazySerializer;
      Object obj = lazyobj.getValue();
      KSerializer serializer = (KSerializer) obj;
      return serializer;
      }
}
