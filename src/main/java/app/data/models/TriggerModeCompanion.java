/*
 * Returns TriggerMode's lazily built serializer, cast to KSerializer. The first call builds it,
 * and later calls reuse it.
 */
package app.data.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class TriggerModeCompanion {
   public final KSerializer serializer() {
      Lazy lazyobj = (Lazy) TriggerMode.lazySerializer;
      Object obj = lazyobj.getValue();
      KSerializer serializer = (KSerializer) obj;
      return serializer;
      }
}
