/*
 * Holds five static c_2 wrappers, built once when the class loads and shared after that. Each
 * pairs a content lambda with a fixed integer and false; four wrap ButtonContentLambda variants
 * and the third wraps PreviewContentLambda.INSTANCE.
 */
package app.pairing.ui;

import K0.c_2;

public abstract class ScreenLambdas {
    public static final c_2 firstLambda;
    public static final c_2 secondLambda;
    public static final c_2 thirdLambda;
    public static final c_2 fourthLambda;
    public static final c_2 fifthLambda;

    static {
        ButtonContentLambda firstContent = ButtonContentLambda.firstContent;
        // Each field gets a different integer argument. Reordering these assignments does not
        // change which content each field wraps.
        firstLambda = new c_2(firstContent, 324690911, false);
        ButtonContentLambda cancelContent = ButtonContentLambda.cancelContent;
        secondLambda = new c_2(cancelContent, 344232033, false);
        PreviewContentLambda lambda = PreviewContentLambda.INSTANCE;
        thirdLambda = new c_2(lambda, -989289881, false);
        ButtonContentLambda itemContent = ButtonContentLambda.itemContent;
        fourthLambda = new c_2(itemContent, 1047419664, false);
        ButtonContentLambda lastContent = ButtonContentLambda.lastContent;
        fifthLambda = new c_2(lastContent, 558394626, false);
    }
}
