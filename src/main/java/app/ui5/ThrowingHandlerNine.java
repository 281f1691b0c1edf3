package app.ui5;

/**
 * Singleton {@link d9.d_2} whose {@code a} always throws.
 */
public final class ThrowingHandlerNine implements d9.d_2 {
    /** Shared instance. */
    public static final ThrowingHandlerNine INSTANCE = new ThrowingHandlerNine();

    // nested descriptor chain keyed by app.ui5.O_2, numbered 1 to 6
    static {
        // Six levels deep: L_2(1) is innermost, then m4.g_2.p with 2 through 6, and the outermost
        // goes to m4.g_2.u.
        m4.g_2.u(m4.g_2.n(app.ui5.O_2.class,
                m4.g_2.p(m4.g_2.n(app.ui5.O_2.class,
                m4.g_2.p(m4.g_2.n(app.ui5.O_2.class,
                m4.g_2.p(m4.g_2.n(app.ui5.O_2.class,
                m4.g_2.p(m4.g_2.n(app.ui5.O_2.class,
                m4.g_2.p(m4.g_2.n(app.ui5.O_2.class, new app.ui5.L_2(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void a(Object value, Object context) {
        // Every call throws.
        throw Y.a_2.q(value);
    }
}
