/*
 * Singleton ColorDefaults whose accept always throws the failure built by
 * ToStringHelper.ComposeNodeReconciler.failureFor for the given value.
 */
package app.codec2;

import app.ui4.ComposeUtils;

public final class RethrowConsumerA1 implements app.encoding.ColorDefaults {
    public static final RethrowConsumerA1 INSTANCE;

    static {
        RethrowConsumerA1 rethrowConsumerA1 = new RethrowConsumerA1();
        INSTANCE = rethrowConsumerA1;
        // Builds a single FieldTag.class map holding ButtonCacheHolder(1) and makes an immutable
        // copy of it.
        ComposeUtils.makeImmutableCopy(ComposeUtils.singletonClassMapOf(FieldTag.class, new ButtonCacheHolder(1)));
    }

    @Override
    public void accept(Object value, Object context) {
        throw ToStringHelper.ComposeNodeReconciler.failureFor(value);
    }
}
