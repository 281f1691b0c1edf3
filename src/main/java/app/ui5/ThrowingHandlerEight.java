package app.ui5;

/**
 * Singleton {@link d9.d_2} whose {@code a} always throws.
 */
public final class ThrowingHandlerEight implements d9.d_2 {
    /** Shared instance. */
    public static final ThrowingHandlerEight INSTANCE = new ThrowingHandlerEight();

    // nested descriptor chain keyed by app.ui5.O_2, numbered 1 to 3
    static {
        // Runs once at class initialization; INSTANCE is already set because its field comes
        // first.
        m4.g_2.u(m4.g_2.n(app.ui5.O_2.class,
                m4.g_2.p(m4.g_2.n(app.ui5.O_2.class,
                m4.g_2.p(m4.g_2.n(app.ui5.O_2.class, new app.ui5.L_2(1)), 2)), 3)));
    }

    @Override
    public final void a(Object value, Object context) {
        // context is ignored, and every call throws.
        throw Y.a_2.q(value);
    }
}
