/*
 * Returns the object in RouteSerializer.INSTANCE; nothing is built per call.
 */
package app.data.models;

import oc.a_2;

public final class ActivityStateSerializers {
   public final a_2 serializer() {
         return RouteSerializer.INSTANCE;
      }
}
