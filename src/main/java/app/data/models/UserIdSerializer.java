/*
 * Serializes UserId as an inline class. The long in value is written directly through the inline
 * encoder, and decoding reads one long back into a new UserId.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.InlineClassDescriptor;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.Encoder;

/** Generated serializer for the inline user id, written as a plain long. */
public final class UserIdSerializer implements GeneratedSerializer {
   public static final UserIdSerializer INSTANCE = new UserIdSerializer();
   public static final InlineClassDescriptor descriptor;

   static {
      // INSTANCE is already assigned when this block runs, because static initializers run in
      // textual order, so the descriptor gets a non-null serializer. The false passed to
      // addElement marks value as not optional.
      InlineClassDescriptor serialDescriptor = new InlineClassDescriptor("com.belvitra.core.data.models.User.Id", INSTANCE);
      serialDescriptor.addElement("value", false);
      descriptor = serialDescriptor;
   }

   // serialize
   @Override
   public final void serialize(Encoder encoder, Object value) {
      long id = ((UserId) value).value;
      encoder.encodeInline(descriptor).encodeLong(id);
   }

   // child serializers
   @Override
   public final KSerializer[] childSerializers() {
      // LongSerializer matches the single value element registered on the descriptor.
      return new KSerializer[]{LongSerializer.INSTANCE};
   }

   // type parameter serializers
   @Override
   public final KSerializer[] typeParametersSerializers() {
      // UserId has no type parameters, so the library's empty array is returned.
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
   }

   // deserialize
   @Override
   public final Object deserialize(Decoder decoder) {
      long id = decoder.decodeInline(descriptor).decodeLong();
      return new UserId(id);
   }

   // descriptor
   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
