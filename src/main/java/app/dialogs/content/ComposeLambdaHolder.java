package app.dialogs.content;

import K0.c_2;

// Holder for a cached composable lambda.
public abstract class ComposeLambdaHolder {
    /**
     * Built once at class load and shared by every caller.
     */
    public static final c_2 cachedLambda = new c_2(
            DialogButtonLabels.holderLabel,
            -1101724648,
            false
    );
}
