package app.data.models;

import kotlin.Lazy;
import oc.a_2;

public final class ScheduleTypeCompanion {
   public final a_2 serializer() {
            // The first call builds ScheduleType's serializer through its lazy; later calls reuse
            // it.
            Lazy lazyobj = (Lazy) ScheduleType.lazySerializer;
            Object obj = lazyobj.getValue();
            a_2 serializer = (a_2) obj;
            return serializer;
      }
}
