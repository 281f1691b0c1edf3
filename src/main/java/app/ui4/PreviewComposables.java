/*
 * Builds two shared composable lambdas at class initialization under fixed keys: one around the
 * OkButtonContent instance and one around the text-only ScreenLambda.
 */
package app.ui4;

import composable.ComposableLambda;

public abstract class PreviewComposables {

    public static final ComposableLambda contentLambda;
    public static final ComposableLambda previewLambda;

    static {
        OkButtonContent okButton = OkButtonContent.instance;
        contentLambda = new ComposableLambda(okButton, -394326630, false);

        ScreenLambda screen = ScreenLambda.CALNOLIN_PREVIEW;
        previewLambda = new ComposableLambda(screen, 1710506419, false);
    }
}
