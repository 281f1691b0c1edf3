/*
 * ValueEncoder singleton that fails every encode call by throwing
 * ComposeNodeReconciler.errorFor(value). The static block nests six Tag properties, with
 * TagImpl(1) innermost and levels 2 through 6 outward, and runs once on class load after INSTANCE
 * exists; an exception there fails class initialization.
 */
package app.codec2;

import app.descriptors.DescriptorBuilder;
import app.encoders.ValueEncoder;
import app.ui4.ComposeNodeReconciler;

public final class ThrowingHandlerDeep5 implements ValueEncoder {
    public static final ThrowingHandlerDeep5 INSTANCE = new ThrowingHandlerDeep5();

    static {
        // Builds the nested descriptor; the result is not kept.
        DescriptorBuilder.build(DescriptorBuilder.property(Tag.class,
                DescriptorBuilder.level(DescriptorBuilder.property(Tag.class,
                DescriptorBuilder.level(DescriptorBuilder.property(Tag.class,
                DescriptorBuilder.level(DescriptorBuilder.property(Tag.class,
                DescriptorBuilder.level(DescriptorBuilder.property(Tag.class,
                DescriptorBuilder.level(DescriptorBuilder.property(Tag.class, new TagImpl(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw ComposeNodeReconciler.errorFor(value);
    }
}
