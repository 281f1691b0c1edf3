package app.data.models;

import oc.a_2;
import qc.g_2;
import rc.b_2;
import sc.D_2;
import sc.G_2;
import sc.P_2;
import sc.c0_2;

/** Generated serializer for the inline user id, written as a plain long. */
public final class UserIdSerializer implements D_2 {
   public static final UserIdSerializer INSTANCE = new UserIdSerializer();
   public static final G_2 descriptor;

   static {
      // Built once at class load. Serialize and deserialize share this descriptor, so its name and
      // single value element must stay in step.
      G_2 serialDescriptor = new G_2("com.belvitra.core.data.models.User.Id", INSTANCE);
      serialDescriptor.k("value", false);
      descriptor = serialDescriptor;
   }

   // serialize
   @Override
   public final void a(uc.G_2 encoder, Object value) {
      // Anything but a UserId throws ClassCastException. Only the long is written.
      long id = ((UserId) value).value;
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
      // Reads exactly one long back; a null value has no path here.
      long id = decoder.f(descriptor).c();
      return new UserId(id);
   }

   // descriptor
   @Override
   public final g_2 e() {
      return descriptor;
   }
}
