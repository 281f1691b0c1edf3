/*
 * Returns the object in OrganisationSettingsSerializer.INSTANCE; nothing is built per call.
 */
package app.data.models;

import oc.a_2;

public final class CheckInSerializers {
   public final a_2 serializer() {
         return OrganisationSettingsSerializer.INSTANCE;
      }
}
