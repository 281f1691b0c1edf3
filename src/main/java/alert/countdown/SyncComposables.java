/*
 * Holds shared ComposableLambda wrappers, created once at class load, around ActivityCallback
 * renderers and EmptyStateContent.INSTANCE, each with its own fixed integer key; callers such as
 * SyncStatusContent pass these fields straight in as slot content.
 */
package alert.countdown;

import composable.ComposableLambda;

public abstract class SyncComposables {
    public static final ComposableLambda contentLambda = new ComposableLambda(ActivityCallback.content, 1969461988, false);
    public static final ComposableLambda dialogLambda = new ComposableLambda(ActivityCallback.dialog, -483412250, false);
    public static final ComposableLambda emptyLambda = new ComposableLambda(ActivityCallback.empty, 1351016509, false);
    public static final ComposableLambda errorLambda = new ComposableLambda(ActivityCallback.error, 1564147467, false);
    public static final ComposableLambda footerLambda = new ComposableLambda(EmptyStateContent.INSTANCE, -64347378, false);
    public static final ComposableLambda loadingLambda = new ComposableLambda(ActivityCallback.loading, 377170125, false);
}
