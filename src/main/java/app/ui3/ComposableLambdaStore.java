/*
 * Holds eight shared ComposableLambda objects, all created once when the class loads. Three wrap
 * the TextPreview singletons (title, body, footer) and five wrap ButtonContent callbacks. Each
 * pairs its callback with a different fixed integer and false, and callers reuse these fields
 * instead of building new wrappers.
 */
package app.ui3;

import compose.lambda.ComposableLambda;

public abstract class ComposableLambdaStore {
    /**
     * Reading TextPreview.previewTitle first runs TextPreview's static block, so the three preview
     * fields are set before they are wrapped here.
     */
    public static final ComposableLambda lambdaOne = new ComposableLambda(TextPreview.previewTitle, 34661640, false);
    public static final ComposableLambda lambdaTwo = new ComposableLambda(TextPreview.previewBody, -490222593, false);
    public static final ComposableLambda lambdaThree = new ComposableLambda(TextPreview.previewFooter, -794080128, false);
    public static final ComposableLambda lambdaFour = new ComposableLambda(ButtonContent.accountItem, 1926789240, false);
    public static final ComposableLambda lambdaFive = new ComposableLambda(ButtonContent.accountItemTwo, 41924911, false);
    public static final ComposableLambda lambdaSix = new ComposableLambda(ButtonContent.accountButtonTwo, -225262261, false);
    public static final ComposableLambda lambdaSeven = new ComposableLambda(ButtonContent.cancelButtonTwo, -1317897463, false);
    public static final ComposableLambda lambdaEight = new ComposableLambda(ButtonContent.infoButton, -1716365585, false);
}
