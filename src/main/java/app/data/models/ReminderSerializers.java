/*
 * Returns the object in PasswordResetRequestSerializer.INSTANCE; nothing is built per call.
 */
package app.data.models;

import oc.a_2;

public final class ReminderSerializers {
   public final a_2 serializer() {
         return PasswordResetRequestSerializer.INSTANCE;
      }
}
