/*
 * Holds one shared composable lambda, built once at class initialization, that wraps the
 * setup-screen ScreenLambda under a fixed key.
 */
package app.ui4;

import composable.ComposableLambda;

public abstract class Flic2Composables {

    public static final ComposableLambda screenLambda;

    static {
        ScreenLambda screen = ScreenLambda.CALNOLIN_SCREEN;
        screenLambda = new ComposableLambda(screen, -1614516795, false);
    }
}
