/*
 * Returns the object in CallCentreSerializer.INSTANCE; nothing is built per call.
 */
package app.data.models;

import oc.a_2;

public final class ActivityListSerializers {
   public final a_2 serializer() {
         return CallCentreSerializer.INSTANCE;
      }
}
