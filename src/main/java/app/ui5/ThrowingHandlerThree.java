package app.ui5;

/**
 * Singleton {@link d9.d_2} whose {@code a} always throws.
 */
public final class ThrowingHandlerThree implements d9.d_2 {
    /** Shared instance. */
    public static final ThrowingHandlerThree INSTANCE = new ThrowingHandlerThree();

    // nested descriptor chain keyed by app.ui5.O_2, numbered 1 to 4
    static {
        // Same chain as in ThrowingHandlerTwo; it runs once, after INSTANCE is created.
        m4.g_2.u(m4.g_2.n(app.ui5.O_2.class,
                m4.g_2.p(m4.g_2.n(app.ui5.O_2.class,
                m4.g_2.p(m4.g_2.n(app.ui5.O_2.class,
                m4.g_2.p(m4.g_2.n(app.ui5.O_2.class, new app.ui5.L_2(1)), 2)), 3)), 4)));
    }

    @Override
    public final void a(Object value, Object context) {
        // Always throws; context is never read.
        throw Y.a_2.q(value);
    }
}
