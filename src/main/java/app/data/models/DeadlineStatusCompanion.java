package app.data.models;

import kotlin.Lazy;
import oc.a_2;

public final class DeadlineStatusCompanion {
   public final a_2 serializer() {
            // Reads NotificationType's lazy serializer; the first call builds it, and later calls
            // reuse it.
            Lazy lazyobj = (Lazy) NotificationType.lazySerializer;
            Object obj = lazyobj.getValue();
            a_2 serializer = (a_2) obj;
            return serializer;
      }
}
