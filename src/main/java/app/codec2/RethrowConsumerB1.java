/*
 * Singleton ColorDefaults; accept never completes normally and throws what
 * ToStringHelper.ComposeNodeReconciler.failureFor produces for the value, ignoring the context.
 */
package app.codec2;

import app.ui4.ComposeUtils;

public final class RethrowConsumerB1 implements app.encoding.ColorDefaults {
    public static final RethrowConsumerB1 INSTANCE;

    static {
        RethrowConsumerB1 rethrowConsumerB1 = new RethrowConsumerB1();
        INSTANCE = rethrowConsumerB1;
        // Nests ButtonCacheHolder(1) inside five FieldTag.class singleton maps, with
        // createStateFromMap levels 2, 4, 5 and 6 from the inside out; level 3 is not used. It
        // then makes an immutable copy.
        ComposeUtils.makeImmutableCopy(ComposeUtils.singletonClassMapOf(FieldTag.class, ComposeUtils.createStateFromMap(ComposeUtils.singletonClassMapOf(FieldTag.class, ComposeUtils.createStateFromMap(ComposeUtils.singletonClassMapOf(FieldTag.class, ComposeUtils.createStateFromMap(ComposeUtils.singletonClassMapOf(FieldTag.class, ComposeUtils.createStateFromMap(ComposeUtils.singletonClassMapOf(FieldTag.class, new ButtonCacheHolder(1)), 2)), 4)), 5)), 6)));
    }

    @Override
    public void accept(Object value, Object context) {
        throw ToStringHelper.ComposeNodeReconciler.failureFor(value);
    }
}
