/*
 * ValueEncoder that fails every encode with the error ComposeNodeReconciler.errorFor returns for
 * the value. Class loading assigns INSTANCE before the static block builds three nested Tag
 * properties at levels 2 and 3; a failure there fails class initialization.
 */
package app.codec2;

import app.descriptors.DescriptorBuilder;
import app.encoders.ValueEncoder;
import app.ui4.ComposeNodeReconciler;

public final class ThrowingHandlerNested3 implements ValueEncoder {
    public static final ThrowingHandlerNested3 INSTANCE = new ThrowingHandlerNested3();

    static {
        // Builds the nested descriptor; the result is not kept.
        DescriptorBuilder.build(DescriptorBuilder.property(Tag.class,
                DescriptorBuilder.level(DescriptorBuilder.property(Tag.class,
                DescriptorBuilder.level(DescriptorBuilder.property(Tag.class, new TagImpl(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw ComposeNodeReconciler.errorFor(value);
    }
}
