/*
 * Returns the object in ActivityCategorySerializer.INSTANCE; nothing is built per call.
 */
package app.data.models;

import oc.a_2;

public final class ContactSerializers {
   public final a_2 serializer() {
         return ActivityCategorySerializer.INSTANCE;
      }
}
