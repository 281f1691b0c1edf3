/*
 * Wraps a user id long as an inline serializable value whose equality, hash and text depend only
 * on value. The companion supplies UserIdSerializer for its wire form.
 */
package app.data.models;

import kotlin.jvm.JvmInline;
import kotlinx.serialization.Serializable;

@JvmInline
@Serializable
public final class UserId {
   public static final UserIdCompanion Companion = new UserIdCompanion();
   public final long value;

   public UserId(long value){
      this.value = value;
   }

   /**
    * For value 42 this returns "Id(value=42)".
    */
   public static String describe(long value) {
      return "Id(value=" + value + ")";
   }

   @Override
   public boolean equals(Object other) {
      if (!(other instanceof UserId)) {
         return false;
      }
      return this.value == ((UserId) other).value;
   }

   @Override
   public int hashCode() {
      return Long.hashCode(this.value);
   }

   @Override
   public String toString() {
      return describe(this.value);
   }
}
