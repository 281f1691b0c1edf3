/*
 * Returns the object in EventSerializer.INSTANCE; nothing is built per call.
 */
package app.data.models;

import oc.a_2;

public final class ScheduleSerializers {
   public final a_2 serializer() {
         return EventSerializer.INSTANCE;
      }
}
