/*
 * Returns the object in UserPreferencesSerializer.INSTANCE; nothing is built per call.
 */
package app.data.models;

import oc.a_2;

public final class TriggerSerializers {
      public final a_2 serializer() {
         a_2 serializer = UserPreferencesSerializer.INSTANCE;
         return serializer;
      }
}
