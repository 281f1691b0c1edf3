/*
 * Returns the object in ActivityTypeSerializer.INSTANCE; nothing is built per call.
 */
package app.data.models;

import oc.a_2;

public final class SessionSerializers {
   public final a_2 serializer() {
         return ActivityTypeSerializer.INSTANCE;
      }
}
