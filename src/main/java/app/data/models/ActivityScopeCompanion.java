package app.data.models;

import kotlin.Lazy;
import oc.a_2;

public final class ActivityScopeCompanion {
   public final a_2 serializer() {
      // The first call builds the serializer held in ActivityScope's lazy; later calls reuse it.
      Lazy lazyobj = (Lazy) ActivityScope.lazySerializer;
      Object obj = lazyobj.getValue();
      a_2 serializer = (a_2) obj;
      return serializer;
      }
}
