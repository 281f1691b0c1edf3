/*
 * Holds two shared ComposableLambda objects wrapping ButtonContent callbacks, each built once with
 * its own fixed number and false.
 */
package app.ui3;

import compose.lambda.ComposableLambda;

public abstract class ComposableLambdaCache {
    public static final ComposableLambda lambdaOne = new ComposableLambda(ButtonContent.accountButton, 1146439618, false);
    public static final ComposableLambda lambdaTwo = new ComposableLambda(ButtonContent.cancelButton, 688859716, false);
}
