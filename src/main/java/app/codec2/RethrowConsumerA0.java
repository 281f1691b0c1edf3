/*
 * Singleton ColorDefaults whose accept never returns normally: it throws the exception that
 * ToStringHelper.ComposeNodeReconciler.failureFor builds from the value, and the context is
 * ignored.
 */
package app.codec2;

import app.ui4.ComposeUtils;

public final class RethrowConsumerA0 implements app.encoding.ColorDefaults {
    public static final RethrowConsumerA0 INSTANCE;

    static {
        RethrowConsumerA0 rethrowConsumerA0 = new RethrowConsumerA0();
        INSTANCE = rethrowConsumerA0;
        // Wraps a ButtonCacheHolder(1) in three FieldTag.class singleton maps, with
        // createStateFromMap levels 2 and 3 between them from the inside out, and then makes an
        // immutable copy.
        ComposeUtils.makeImmutableCopy(ComposeUtils.singletonClassMapOf(FieldTag.class, ComposeUtils.createStateFromMap(ComposeUtils.singletonClassMapOf(FieldTag.class, ComposeUtils.createStateFromMap(ComposeUtils.singletonClassMapOf(FieldTag.class, new ButtonCacheHolder(1)), 2)), 3)));
    }

    @Override
    public void accept(Object value, Object context) {
        throw ToStringHelper.ComposeNodeReconciler.failureFor(value);
    }
}
