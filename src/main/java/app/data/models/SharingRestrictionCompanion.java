/*
 * Returns SharingRestriction's serializer from its Lazy field, building it on the first call and
 * reusing it afterwards.
 */
package app.data.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class SharingRestrictionCompanion {
      public final KSerializer serializer() {
         Lazy lazyobj = (Lazy) SharingRestriction.lazySerializer;
         Object obj = lazyobj.getValue();
         return (KSerializer) obj;
      }
}
