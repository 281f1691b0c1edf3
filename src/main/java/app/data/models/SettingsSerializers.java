/*
 * Returns the object in SingleChoiceOptionSerializer.INSTANCE; nothing is built per call.
 */
package app.data.models;

import oc.a_2;

public final class SettingsSerializers {
   public final a_2 serializer() {
         return SingleChoiceOptionSerializer.INSTANCE;
      }
}
