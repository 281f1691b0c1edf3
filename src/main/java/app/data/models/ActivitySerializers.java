/*
 * Returns the object in ActivityIdSerializer.INSTANCE; nothing is built per call.
 */
package app.data.models;

import oc.a_2;

public final class ActivitySerializers {
   public final a_2 serializer() {
         return ActivityIdSerializer.INSTANCE;
      }
}
