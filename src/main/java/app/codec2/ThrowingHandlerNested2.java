/*
 * Singleton ValueEncoder whose encode never completes normally because it throws
 * ComposeNodeReconciler.errorFor(value). Loading the class assigns INSTANCE, then builds a
 * two-deep Tag descriptor around TagImpl(1).
 */
package app.codec2;

import app.descriptors.DescriptorBuilder;
import app.encoders.ValueEncoder;
import app.ui4.ComposeNodeReconciler;

public final class ThrowingHandlerNested2 implements ValueEncoder {
    public static final ThrowingHandlerNested2 INSTANCE = new ThrowingHandlerNested2();

    static {
        // Builds the nested descriptor; the result is not kept.
        DescriptorBuilder.build(DescriptorBuilder.property(Tag.class,
                DescriptorBuilder.level(DescriptorBuilder.property(Tag.class, new TagImpl(1)), 2)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Context is unused.
        throw ComposeNodeReconciler.errorFor(value);
    }
}
