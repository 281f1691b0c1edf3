/*
 * ValueEncoder that throws for every value via ComposeNodeReconciler.errorFor and never reads its
 * context. On class load INSTANCE is assigned first, then the static block builds three Tag
 * properties nested with levels 2 and 3.
 */
package app.codec2;

import app.descriptors.DescriptorBuilder;
import app.encoders.ValueEncoder;
import app.ui4.ComposeNodeReconciler;

public final class ThrowingHandlerDeepF implements ValueEncoder {
    /**
     * The class keeps no other state, so this shared instance serves every caller.
     */
    public static final ThrowingHandlerDeepF INSTANCE = new ThrowingHandlerDeepF();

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
