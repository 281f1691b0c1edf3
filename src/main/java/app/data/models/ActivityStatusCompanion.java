/*
 * Returns ActivityStatus's lazily built serializer, cast to KSerializer. The first call triggers
 * the build, and later calls reuse that result.
 */
package app.data.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class ActivityStatusCompanion {
   public final KSerializer serializer() {

            Lazy lazyobj = (Lazy) ActivityStatus.lazySerializer;
            Object obj = lazyobj.getValue();
            KSerializer serializer = (KSerializer) obj;
            return serializer;
      }
}
