package app.ui5;

/**
 * Singleton {@link d9.d_2} whose {@code a} always throws.
 */
public final class ThrowingHandlerFour implements d9.d_2 {
    /** Shared instance. */
    public static final ThrowingHandlerFour INSTANCE = new ThrowingHandlerFour();

    // nested descriptor chain keyed by app.ui5.O_2, numbered 1 to 5
    static {
        // The innermost descriptor is L_2(1), and each outer level passes through m4.g_2.p with 2,
        // 3, 4, then 5.
        m4.g_2.u(m4.g_2.n(app.ui5.O_2.class,
                m4.g_2.p(m4.g_2.n(app.ui5.O_2.class,
                m4.g_2.p(m4.g_2.n(app.ui5.O_2.class,
                m4.g_2.p(m4.g_2.n(app.ui5.O_2.class,
                m4.g_2.p(m4.g_2.n(app.ui5.O_2.class, new app.ui5.L_2(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void a(Object value, Object context) {
        // Always throws, so callers never see a return.
        throw Y.a_2.q(value);
    }
}
