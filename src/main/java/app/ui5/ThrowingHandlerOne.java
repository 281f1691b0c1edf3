package app.ui5;

/**
 * Singleton {@link d9.d_2} whose {@code a} always throws.
 */
public final class ThrowingHandlerOne implements d9.d_2 {
    /** Shared instance. */
    public static final ThrowingHandlerOne INSTANCE = new ThrowingHandlerOne();

    // descriptor keyed by app.ui5.O_2, numbered 1
    static {
        // Runs once at class initialization, after INSTANCE is created, because that field comes
        // first.
        m4.g_2.u(m4.g_2.n(app.ui5.O_2.class, new app.ui5.L_2(1)));
    }

    @Override
    public final void a(Object value, Object context) {
        // Every call ends in this throw; context is never read.
        throw Y.a_2.q(value);
    }
}
