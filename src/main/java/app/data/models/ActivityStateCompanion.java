package app.data.models;

import kotlin.Lazy;
import oc.a_2;

public final class ActivityStateCompanion {
   public final a_2 serializer() {
            // The first call builds ActivityState's serializer through its lazy; later calls reuse
            // it.
            Lazy lazyobj = (Lazy) ActivityState.lazySerializer;
            Object obj = lazyobj.getValue();
            a_2 serializer = (a_2) obj;
            return serializer;
      }

}
