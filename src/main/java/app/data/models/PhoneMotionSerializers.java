/*
 * Returns the object in CheckInsConfigSerializer.INSTANCE; nothing is built per call.
 */
package app.data.models;

import oc.a_2;

public final class PhoneMotionSerializers {
   public final a_2 serializer() {
      return CheckInsConfigSerializer.INSTANCE;
   }
}
