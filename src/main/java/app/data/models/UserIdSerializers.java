/*
 * Returns the object in UserSerializer.INSTANCE; nothing is built per call.
 */
package app.data.models;

import oc.a_2;

public final class UserIdSerializers {
   public final a_2 serializer() {
         return UserSerializer.INSTANCE;
      }
}
