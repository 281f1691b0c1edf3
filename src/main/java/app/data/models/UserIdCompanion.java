package app.data.models;

import oc.a_2;

public final class UserIdCompanion {
   public final a_2 serializer() {
         // Returns UserIdSerializer.INSTANCE, so every caller shares one serializer object.
         return UserIdSerializer.INSTANCE;
      }
}
