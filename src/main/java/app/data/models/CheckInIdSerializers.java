/*
 * Returns the object in CheckInIdSerializer.INSTANCE; nothing is built per call.
 */
package app.data.models;

import oc.a_2;

public final class CheckInIdSerializers {
   public final a_2 serializer() {
         return CheckInIdSerializer.INSTANCE;
      }
}
