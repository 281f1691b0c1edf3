/*
 * Returns the object in TimeTableSerializer.INSTANCE; nothing is built per call.
 */
package app.data.models;

import oc.a_2;

public final class ActivityTypeSerializers {
   public final a_2 serializer() {
         return TimeTableSerializer.INSTANCE;
      }
}
