/*
 * Reads NotificationType's lazy serializer field, not one on DeadlineStatus, and returns it as
 * KSerializer. NotificationType holds an instance of this class as its Companion.
 */
package app.data.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class DeadlineStatusCompanion {
   public final KSerializer serializer() {
            Lazy lazyobj = (Lazy) NotificationType.lazySerializer;
            Object obj = lazyobj.getValue();
            KSerializer serializer = (KSerializer) obj;
            return serializer;
      }
}
