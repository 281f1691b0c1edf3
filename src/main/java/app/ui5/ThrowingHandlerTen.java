package app.ui5;

/**
 * Singleton {@link d9.d_2} whose {@code a} always throws.
 */
public final class ThrowingHandlerTen implements d9.d_2 {
    /** Shared instance. */
    public static final ThrowingHandlerTen INSTANCE = new ThrowingHandlerTen();

    // nested descriptor chain keyed by app.ui5.O_2, numbered 1 to 5
    static {
        // Five levels: L_2(1) is innermost, wrapped with 2 through 5; runs once after INSTANCE is
        // created.
        m4.g_2.u(m4.g_2.n(app.ui5.O_2.class,
                m4.g_2.p(m4.g_2.n(app.ui5.O_2.class,
                m4.g_2.p(m4.g_2.n(app.ui5.O_2.class,
                m4.g_2.p(m4.g_2.n(app.ui5.O_2.class,
                m4.g_2.p(m4.g_2.n(app.ui5.O_2.class, new app.ui5.L_2(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void a(Object value, Object context) {
        // Never returns normally.
        throw Y.a_2.q(value);
    }
}
