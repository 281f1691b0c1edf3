/*
 * Returns the object in SmsCreditsPurchaseSerializer.INSTANCE; nothing is built per call.
 */
package app.data.models;

import oc.a_2;

public final class ShareSerializers {
   public final a_2 serializer() {
         return SmsCreditsPurchaseSerializer.INSTANCE;
      }
}
