/*
 * Returns the object in VehicleSerializer.instance; nothing is built per call.
 */
package app.data.models;

import oc.a_2;

public final class LocationSerializers {
      public final a_2 serializer() {
      return VehicleSerializer.instance;
      }
   }
