/*
 * Wraps four content functions in ComposableLambda objects once, at class load, each with a fixed
 * key and the flag false, so every caller shares the same instances. The pairs are: titleContent
 * holds DialogButtonContent.OK_BUTTON, subtitleContent the kind-0 ButtonTextContent, dialogContent
 * CANCEL_BUTTON, and confirmContent the kind-1 ButtonTextContent, which FlicScreenContent passes
 * to Scaffold.
 */
package app.selrera;

import app.compose.ComposableLambda;

public abstract class ComposableCache {
    public static final ComposableLambda confirmContent;
    public static final ComposableLambda dialogContent;
    public static final ComposableLambda subtitleContent;
    public static final ComposableLambda titleContent;

    static {
        DialogButtonContent dialog = DialogButtonContent.OK_BUTTON;
        int key = 1018743308;
        ComposableLambda content = new ComposableLambda(dialog, key, false);
        titleContent = content;

        ButtonTextContent textContent = ButtonTextContent.titleLambda;
        int key2 = -1417100668;
        ComposableLambda content2 = new ComposableLambda(textContent, key2, false);
        subtitleContent = content2;

        DialogButtonContent dialog2 = DialogButtonContent.CANCEL_BUTTON;
        int key3 = 930090281;
        ComposableLambda content3 = new ComposableLambda(dialog2, key3, false);
        dialogContent = content3;

        ButtonTextContent textContent2 = ButtonTextContent.subtitleLambda;
        int key4 = 1717199662;
        ComposableLambda content4 = new ComposableLambda(textContent2, key4, false);
        confirmContent = content4;
    }
}
