/*
 * Singleton ColorDefaults; accept throws what ToStringHelper.ComposeNodeReconciler.failureFor
 * returns for the value and never completes normally.
 */
package app.codec2;

import app.ui4.ComposeUtils;

public final class RethrowConsumerE0 implements app.encoding.ColorDefaults {
    public static final RethrowConsumerE0 INSTANCE;

    static {
        RethrowConsumerE0 rethrowConsumerE0 = new RethrowConsumerE0();
        INSTANCE = rethrowConsumerE0;
        // Builds two nested FieldTag.class singleton maps around ButtonCacheHolder(1), joined by
        // createStateFromMap level 2, and makes an immutable copy.
        ComposeUtils.makeImmutableCopy(ComposeUtils.singletonClassMapOf(FieldTag.class, ComposeUtils.createStateFromMap(ComposeUtils.singletonClassMapOf(FieldTag.class, new ButtonCacheHolder(1)), 2)));
    }

    @Override
    public void accept(Object value, Object context) {
        throw ToStringHelper.ComposeNodeReconciler.failureFor(value);
    }
}
