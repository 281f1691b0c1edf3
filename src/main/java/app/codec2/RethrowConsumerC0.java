/*
 * Singleton ColorDefaults whose accept always throws the exception that
 * ToStringHelper.ComposeNodeReconciler.failureFor returns for the value; the context argument is
 * not read.
 */
package app.codec2;

import app.ui4.ComposeUtils;

public final class RethrowConsumerC0 implements app.encoding.ColorDefaults {
    public static final RethrowConsumerC0 INSTANCE;

    static {
        RethrowConsumerC0 rethrowConsumerC0 = new RethrowConsumerC0();
        INSTANCE = rethrowConsumerC0;
        // Builds four nested FieldTag.class singleton maps around ButtonCacheHolder(1), joined by
        // createStateFromMap levels 2, 3 and 4 from the inside out, and makes an immutable copy.
        ComposeUtils.makeImmutableCopy(ComposeUtils.singletonClassMapOf(FieldTag.class, ComposeUtils.createStateFromMap(ComposeUtils.singletonClassMapOf(FieldTag.class, ComposeUtils.createStateFromMap(ComposeUtils.singletonClassMapOf(FieldTag.class, ComposeUtils.createStateFromMap(ComposeUtils.singletonClassMapOf(FieldTag.class, new ButtonCacheHolder(1)), 2)), 3)), 4)));
    }

    @Override
    public void accept(Object value, Object context) {
        throw ToStringHelper.ComposeNodeReconciler.failureFor(value);
    }
}
