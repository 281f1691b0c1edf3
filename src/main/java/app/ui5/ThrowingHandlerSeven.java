package app.ui5;

/**
 * Singleton {@link d9.d_2} whose {@code a} always throws.
 */
public final class ThrowingHandlerSeven implements d9.d_2 {
    /** Shared instance. */
    public static final ThrowingHandlerSeven INSTANCE = new ThrowingHandlerSeven();

    // nested descriptor chain keyed by app.ui5.O_2, numbered 1 to 3
    static {
        // Three levels: L_2(1) is innermost, wrapped with 2 and then 3; runs once after INSTANCE
        // exists.
        m4.g_2.u(m4.g_2.n(app.ui5.O_2.class,
                m4.g_2.p(m4.g_2.n(app.ui5.O_2.class,
                m4.g_2.p(m4.g_2.n(app.ui5.O_2.class, new app.ui5.L_2(1)), 2)), 3)));
    }

    @Override
    public final void a(Object value, Object context) {
        // Always throws.
        throw Y.a_2.q(value);
    }
}
