/*
 * Returns the object in YesNoSerializer.INSTANCE; nothing is built per call.
 */
package app.data.models;

import oc.a_2;

public final class ReminderSettingsSerializers {
   public final a_2 serializer() {
         return YesNoSerializer.INSTANCE;
      }
}
