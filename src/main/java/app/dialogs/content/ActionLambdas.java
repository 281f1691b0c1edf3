/*
 * Two c_2 instances created once at class load, wrapping DialogButtonLabels.actionLabel and
 * ConnectionTextLambda.backButtonLambda, each with a fixed int key and false.
 */
package app.dialogs.content;

import K0.c_2;

public abstract class ActionLambdas {
    public static final c_2 first = new c_2(
            DialogButtonLabels.actionLabel,
            -886667081,
            false
    );
    public static final c_2 second = new c_2(
            ConnectionTextLambda.backButtonLambda,
            2096466260,
            false
    );
}
