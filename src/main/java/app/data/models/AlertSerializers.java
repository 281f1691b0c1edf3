/*
 * Returns the object in PurchaseResultSerializer.INSTANCE; nothing is built per call.
 */
package app.data.models;

import oc.a_2;

public final class AlertSerializers {
   public final a_2 serializer() {
         return PurchaseResultSerializer.INSTANCE;
      }
}
