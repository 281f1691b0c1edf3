/*
 * Pairs NullableLongId values with a Long that may be null. Encoding and decoding go through the
 * descriptor, which is built once in the static block with the single element "value".
 */
package app.data.models;

import oc.a_2;
import qc.g_2;
import rc.b_2;
import sc.D_2;
import sc.G_2;
import sc.P_2;
import sc.c0_2;
import sc.i0_2;

/** Generated serializer for the inline activity type id, written as a nullable long. */
public final class ActivityTypeIdSerializer implements D_2 {

    public static final ActivityTypeIdSerializer INSTANCE = new ActivityTypeIdSerializer();
    public static final G_2 descriptor;

    static {
        G_2 desc = new G_2("com.belvitra.core.data.models.Activity.Type.Id", INSTANCE);
        desc.k("value", false);
        descriptor = desc;
    }

    // serialize
    @Override
    public final void a(uc.G_2 encoder, Object obj) {
        Long nullableLongObj = ((NullableLongId) obj).value;
        uc.G_2 encoder1 = encoder.j(descriptor);
        P_2 serializer = P_2.a;
        // When the check on P_2.a's e() result is true, the value goes to s() even when it is
        // null. Otherwise a null value goes to p() and a non-null value goes to s().
        if(((i0_2) serializer.e()).g()){
            encoder1.s(serializer, nullableLongObj);
        }
        else if (nullableLongObj == null){
            encoder1.p();
        }
        else{
            encoder1.s(serializer, nullableLongObj);
        }
    }

    // child serializers
    @Override
    public final a_2[] b() {
        return new a_2[]{pc.a_2.a(P_2.a)};
    }

    // type parameter serializers
    @Override
    public final a_2[] c() {
        return c0_2.b;
    }

    // deserialize
    @Override
    public final Object d(b_2 decoder) {
        b_2 inlineDecoder = decoder.f(descriptor);
        P_2 serializer = P_2.a;
        // The D() result is cast to Long. A null result therefore gives a NullableLongId holding
        // null, and a non-Long result throws ClassCastException.
        return new NullableLongId((Long) inlineDecoder.D());
    }

    // descriptor
    @Override
    public final g_2 e() {
        return descriptor;
    }
}
