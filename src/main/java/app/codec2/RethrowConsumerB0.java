/*
 * Singleton ColorDefaults; its accept ignores the context and always throws the exception that
 * ToStringHelper.ComposeNodeReconciler.failureFor returns for the value.
 */
package app.codec2;

import app.ui4.ComposeUtils;

public final class RethrowConsumerB0 implements app.encoding.ColorDefaults {
    public static final RethrowConsumerB0 INSTANCE;

    static {
        RethrowConsumerB0 rethrowConsumerB0 = new RethrowConsumerB0();
        INSTANCE = rethrowConsumerB0;
        // Nests ButtonCacheHolder(1) inside four FieldTag.class singleton maps, joined by
        // createStateFromMap levels 2, 3 and 4 from the inside out, and then makes an immutable
        // copy.
        ComposeUtils.makeImmutableCopy(ComposeUtils.singletonClassMapOf(FieldTag.class, ComposeUtils.createStateFromMap(ComposeUtils.singletonClassMapOf(FieldTag.class, ComposeUtils.createStateFromMap(ComposeUtils.singletonClassMapOf(FieldTag.class, ComposeUtils.createStateFromMap(ComposeUtils.singletonClassMapOf(FieldTag.class, new ButtonCacheHolder(1)), 2)), 3)), 4)));
    }

    @Override
    public void accept(Object value, Object context) {
        throw ToStringHelper.ComposeNodeReconciler.failureFor(value);
    }
}
