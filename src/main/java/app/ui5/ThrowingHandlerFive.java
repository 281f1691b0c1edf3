package app.ui5;

/**
 * Singleton {@link d9.d_2} whose {@code a} always throws.
 */
public final class ThrowingHandlerFive implements d9.d_2 {
    /** Shared instance. */
    public static final ThrowingHandlerFive INSTANCE = new ThrowingHandlerFive();

    // descriptor keyed by app.ui5.O_2, numbered 1
    static {
        m4.g_2.u(m4.g_2.n(app.ui5.O_2.class, new app.ui5.L_2(1)));
    }

    @Override
    public final void a(Object value, Object context) {
        // Throws for every value and ignores context, so no call completes normally.
        throw Y.a_2.q(value);
    }
}
