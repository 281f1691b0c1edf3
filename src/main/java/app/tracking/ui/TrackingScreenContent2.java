/*
 * Builds the tracking activity's top-level screen. It obtains a NavController, then wraps a
 * DispatchLambda as the scaffold's top bar and a TrackingScreenContent as its body. ScreenOverlay
 * content is drawn after the scaffold. The top bar and the body receive the same controller
 * instance. The six state fields are only forwarded to the body, in constructor order, with
 * variant 1.
 */
package app.tracking.ui;

import com.belvitra.features.tracking.TrackingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.actions.DispatchLambda;
import app.ui5.ComposeScreens;
import composable.ComposableLambda;
import composable.ComposableLambdas;
import material.Scaffold;
import modifier.ModifierCompanion;
import navigation.NavController;
import navigation.NavValue;
import overlay.ScreenOverlay;
import recomposer.internal.Composer;
import recomposer.internal.MutableState;
import recomposer.internal.State;

public final class TrackingScreenContent2 implements Function2 {

    public final TrackingActivity activity;
    /**
     * The state fields are held only to be passed into TrackingScreenContent; nothing here reads
     * their values.
     */
    public final MutableState stateE;
    public final MutableState stateK;
    public final MutableState stateN;
    public final MutableState stateP;
    public final State stateQ;
    public final MutableState stateR;

    public TrackingScreenContent2(
            TrackingActivity activity,
            MutableState stateE,
            MutableState stateK,
            MutableState stateN,
            MutableState stateP,
            State stateQ,
            MutableState stateR
    ) {
        this.activity = activity;
        this.stateE = stateE;
        this.stateK = stateK;
        this.stateN = stateN;
        this.stateP = stateP;
        this.stateQ = stateQ;
        this.stateR = stateR;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int ignored = ((Number) p2).intValue();

        // When the low two bits equal 2 and the composer can skip, the scaffold and overlay are
        // left as they were.
        if ((ignored & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        // Obtained before the lambdas are built, because both of them need the controller; it is
        // requested with an empty NavValue array.
        NavController navController = ComposeScreens.rememberNavController(new NavValue[0], composer);

        // composableLambda gets a fixed key for each slot, which keeps the top bar and body
        // wrappers distinct across recompositions.
        ComposableLambda topBarContent = ComposableLambdas.composableLambda(
                122632296,
                new DispatchLambda(19, activity, navController),
                composer
        );

        ComposableLambda bodyContent = ComposableLambdas.composableLambda(
                1046661345,
                new TrackingScreenContent(
                        navController,
                        activity,
                        stateE,
                        stateK,
                        stateN,
                        stateP,
                        stateQ,
                        stateR,
                        1
                ),
                composer
        );

        ModifierCompanion modifier = ModifierCompanion.INSTANCE;

        // topBarContent and bodyContent are the only slots filled here; every other argument is
        // passed as null, zero or false.
        Scaffold.scaffold(
                null,
                null,
                topBarContent,
                null,
                null,
                null,
                0,
                false,
                null,
                false,
                null,
                0.0f,
                0L,
                0L,
                0L,
                0L,
                0L,
                bodyContent,
                composer,
                384,
                12582912,
                131067
        );

        // Emitted after the scaffold in the same composable, so it follows the scaffold in
        // composition order; it receives a modifier derived from ModifierCompanion.
        ScreenOverlay.INSTANCE.content(
                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                null,
                composer,
                390
        );

        return Unit.INSTANCE;
    }
}
