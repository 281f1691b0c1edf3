/*
 * Returns the object in AgreementSerializer.instance; nothing is built per call.
 */
package app.data.models;

import oc.a_2;

public final class TimerSerializers {
      public final a_2 serializer() {
         a_2 serializer = AgreementSerializer.instance;
         return serializer;
      }
}
