/*
 * Returns the object in UserIdSerializer.INSTANCE; nothing is built per call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class UserIdCompanion {
   public final KSerializer serializer() {
         return UserIdSerializer.INSTANCE;
      }
}
