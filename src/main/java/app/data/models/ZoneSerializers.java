/*
 * Returns the object in GHSErrorSerializer.instance; nothing is built per call.
 */
package app.data.models;

import oc.a_2;

public final class ZoneSerializers {
      public final a_2 serializer() {
         a_2 serializer = GHSErrorSerializer.instance;
         return serializer;
      }
}
