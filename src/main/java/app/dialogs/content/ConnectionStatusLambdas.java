/*
 * Three c_2 instances created once, wrapping statusLabel, secondaryStatusLabel and
 * ConnectionTextLambda.title, each with its own fixed int key and false.
 */
package app.dialogs.content;

import K0.c_2;

public abstract class ConnectionStatusLambdas {
    public static final c_2 first = new c_2(
            DialogButtonLabels.statusLabel,
            243096420,
            false
    );
    public static final c_2 second = new c_2(
            DialogButtonLabels.secondaryStatusLabel,
            -499883108,
            false
    );
    public static final c_2 third = new c_2(
            ConnectionTextLambda.title,
            -698426125,
            false
    );
}
