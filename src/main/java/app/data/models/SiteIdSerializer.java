/*
 * Serializes a SiteId as a bare long through an inline encoder and decodes one long back into a
 * new SiteId, sharing one static descriptor with a single value element.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.InlineClassDescriptor;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class SiteIdSerializer implements GeneratedSerializer {
  public static final SiteIdSerializer INSTANCE = new SiteIdSerializer();

  public static final InlineClassDescriptor descriptor;

  static {
    InlineClassDescriptor desc =
        new InlineClassDescriptor("com.belvitra.core.data.models.Site.Id", INSTANCE);
    // The false flag marks the value element as non-optional.
    desc.addElement("value", false);
    descriptor = desc;
  }

  @Override
  public final void serialize(Encoder encoder, Object value) {
    // Any value that is not a SiteId fails this cast with ClassCastException.
    long id = ((SiteId) value).value;
    encoder = encoder.encodeInline(descriptor);
    encoder.encodeLong(id);
  }

  @Override
  public final KSerializer[] childSerializers() {
    // The one child serializer, LongSerializer, matches the one element added to the descriptor.
    return new KSerializer[] {LongSerializer.INSTANCE};
  }

  @Override
  public final KSerializer[] typeParametersSerializers() {
    return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    long id = decoder.decodeInline(descriptor).decodeLong();
    return new SiteId(id);
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }
}
