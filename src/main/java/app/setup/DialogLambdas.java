/*
 * Builds seven shared composable lambdas when the class is first loaded. Each wraps one of the
 * static renderers of JourneyDialogContent or TextButtonLabels, so callers reuse the same
 * instances instead of making new ones on each composition.
 */
package app.setup;

import composables.ComposableLambda;

public abstract class DialogLambdas {
    public static final ComposableLambda upIcon;
    public static final ComposableLambda backIcon;
    public static final ComposableLambda addIcon;
    public static final ComposableLambda deleteButton;
    public static final ComposableLambda companyLabel;
    public static final ComposableLambda fallbackButton;
    public static final ComposableLambda retryButton;

    static {
        // Each pair takes a shared renderer instance and wraps it with its own key constant. Every
        // wrapper here gets a different key, and the wrapped renderer must already exist as a
        // static field of its class.
        JourneyDialogContent upIconContent = JourneyDialogContent.upIcon;
        upIcon = new ComposableLambda(upIconContent, -1154477725, false);
        JourneyDialogContent backIconContent = JourneyDialogContent.backIcon;
        backIcon = new ComposableLambda(backIconContent, 1377370989, false);
        JourneyDialogContent addIconContent = JourneyDialogContent.addIcon;
        addIcon = new ComposableLambda(addIconContent, 320525906, false);
        TextButtonLabels deleteButtonContent = TextButtonLabels.deleteButton;
        deleteButton = new ComposableLambda(deleteButtonContent, 1102911713, false);
        JourneyDialogContent companyLabelContent = JourneyDialogContent.companyLabel;
        companyLabel = new ComposableLambda(companyLabelContent, -969808880, false);
        TextButtonLabels fallbackButtonContent = TextButtonLabels.fallbackButton;
        fallbackButton = new ComposableLambda(fallbackButtonContent, -2014268457, false);
        TextButtonLabels retryButtonContent = TextButtonLabels.retryButton;
        retryButton = new ComposableLambda(retryButtonContent, 1498547854, false);
    }

}
