/*
 * Two c_2 instances created once, wrapping DialogButtonLabels.navLabel and
 * ConnectionTextLambda.usingVehicleText with fixed int keys.
 */
package app.dialogs.content;

import K0.c_2;

public abstract class NavLambdas {
    public static final c_2 first = new c_2(
            DialogButtonLabels.navLabel,
            -1710261911,
            false
    );
    public static final c_2 second = new c_2(
            ConnectionTextLambda.usingVehicleText,
            -928177297,
            false
    );
}
