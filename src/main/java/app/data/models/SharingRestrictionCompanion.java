package app.data.models;

import kotlin.Lazy;
import oc.a_2;

public final class SharingRestrictionCompanion {
      public final a_2 serializer() {
         // The first call builds SharingRestriction's serializer through its lazy; later calls
         // reuse it.
         Lazy lazyobj = (Lazy) SharingRestriction.lazySerializer;
         Object obj = lazyobj.getValue();
         return (a_2) obj;
      }
}
