/*
 * Singleton ValueEncoder whose encode always throws ComposeNodeReconciler.errorFor(value),
 * ignoring the context. Class loading assigns INSTANCE, then builds a single Tag property around
 * TagImpl(1).
 */
package app.codec2;

import app.descriptors.DescriptorBuilder;
import app.encoders.ValueEncoder;
import app.ui4.ComposeNodeReconciler;

public final class ThrowingHandlerSimple implements ValueEncoder {
    public static final ThrowingHandlerSimple INSTANCE = new ThrowingHandlerSimple();

    static {
        // Builds the descriptor; the result is not kept.
        DescriptorBuilder.build(DescriptorBuilder.property(Tag.class, new TagImpl(1)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw ComposeNodeReconciler.errorFor(value);
    }
}
