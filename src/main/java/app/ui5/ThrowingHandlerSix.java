package app.ui5;

/**
 * Singleton {@link d9.d_2} whose {@code a} always throws.
 */
public final class ThrowingHandlerSix implements d9.d_2 {
    /** Shared instance. */
    public static final ThrowingHandlerSix INSTANCE = new ThrowingHandlerSix();

    // descriptor keyed by app.ui5.O_2, numbered 1
    static {
        // Runs once, after INSTANCE is created, because the field precedes this block.
        m4.g_2.u(m4.g_2.n(app.ui5.O_2.class, new app.ui5.L_2(1)));
    }

    @Override
    public final void a(Object value, Object context) {
        throw Y.a_2.q(value);
    }
}
