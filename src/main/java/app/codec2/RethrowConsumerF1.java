/*
 * Singleton ColorDefaults; accept never returns normally and throws the exception
 * ToStringHelper.ComposeNodeReconciler.failureFor creates for the value, without reading the
 * context.
 */
package app.codec2;

import app.ui4.ComposeUtils;

public final class RethrowConsumerF1 implements app.encoding.ColorDefaults {
    public static final RethrowConsumerF1 INSTANCE;

    static {
        RethrowConsumerF1 rethrowConsumerF1 = new RethrowConsumerF1();
        INSTANCE = rethrowConsumerF1;
        // Five FieldTag.class singleton maps nest around ButtonCacheHolder(1), with
        // createStateFromMap levels 2, 3, 4 and 5 from the inside out, and the result is turned
        // into an immutable copy.
        ComposeUtils.makeImmutableCopy(ComposeUtils.singletonClassMapOf(FieldTag.class, ComposeUtils.createStateFromMap(ComposeUtils.singletonClassMapOf(FieldTag.class, ComposeUtils.createStateFromMap(ComposeUtils.singletonClassMapOf(FieldTag.class, ComposeUtils.createStateFromMap(ComposeUtils.singletonClassMapOf(FieldTag.class, ComposeUtils.createStateFromMap(ComposeUtils.singletonClassMapOf(FieldTag.class, new ButtonCacheHolder(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public void accept(Object value, Object context) {
        throw ToStringHelper.ComposeNodeReconciler.failureFor(value);
    }
}
