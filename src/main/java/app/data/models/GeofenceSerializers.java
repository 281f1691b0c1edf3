/*
 * Returns the object in PanicButtonSerializer.INSTANCE; nothing is built per call.
 */
package app.data.models;

import oc.a_2;

public final class GeofenceSerializers {
   public final a_2 serializer() {
         return PanicButtonSerializer.INSTANCE;
      }
}
