/*
 * Returns the object in SingleChoiceSerializer2.INSTANCE; nothing is built per call.
 */
package app.data.models;

import oc.a_2;

public final class RestrictionSerializers {
   public final a_2 serializer() {
         a_2 serializer = SingleChoiceSerializer2.INSTANCE;
         return serializer;
      }
}
