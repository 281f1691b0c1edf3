package app.ui5;

/**
 * Singleton {@link d9.d_2} whose {@code a} always throws.
 */
public final class ThrowingHandlerTwo implements d9.d_2 {
    /** Shared instance. */
    public static final ThrowingHandlerTwo INSTANCE = new ThrowingHandlerTwo();

    // nested descriptor chain keyed by app.ui5.O_2, numbered 1 to 4
    static {
        // Runs once at class initialization, after INSTANCE exists, since the field comes first.
        m4.g_2.u(m4.g_2.n(app.ui5.O_2.class,
                m4.g_2.p(m4.g_2.n(app.ui5.O_2.class,
                m4.g_2.p(m4.g_2.n(app.ui5.O_2.class,
                m4.g_2.p(m4.g_2.n(app.ui5.O_2.class, new app.ui5.L_2(1)), 2)), 3)), 4)));
    }

    @Override
    public final void a(Object value, Object context) {
        // context is unused, and no call ever returns normally.
        throw Y.a_2.q(value);
    }
}
