/*
 * Pairs Id values with a single long. a() casts its argument to Id and passes the value field to
 * encoder.j(descriptor).n(). d() reads decoder.f(descriptor).c() and wraps the long in a new Id.
 * e() hands back the descriptor built once in the static block.
 */
package app.data.models;

import oc.a_2;
import qc.g_2;
import rc.b_2;
import sc.D_2;
import sc.G_2;
import sc.P_2;
import sc.c0_2;

/** Generated serializer for the inline activity id, written as a plain long. */
public final class ActivityIdSerializer implements D_2 {

   public static final ActivityIdSerializer INSTANCE = new ActivityIdSerializer();
   public static final G_2 descriptor;

   static {
      // INSTANCE is assigned before this block runs, because static initializers run in textual
      // order, so the descriptor receives a non-null owner.
      G_2 serialDescriptor = new G_2("com.belvitra.core.data.models.Activity.Id", INSTANCE);
      serialDescriptor.k("value", false);
      descriptor = serialDescriptor;
   }

   // serialize
   @Override
   public final void a(uc.G_2 encoder, Object value) {
      // An argument that is not an Id throws ClassCastException here.
      long id = ((Id) value).value;
      encoder.j(descriptor).n(id);
   }

   // child serializers
   @Override
   public final a_2[] b() {
      return new a_2[]{P_2.a};
   }

   // type parameter serializers
   @Override
   public final a_2[] c() {
      return c0_2.b;
   }

   // deserialize
   @Override
   public final Object d(b_2 decoder) {
      long id = decoder.f(descriptor).c();
      return new Id(id);
   }

   // descriptor
   @Override
   public final g_2 e() {
      return descriptor;
   }
}
