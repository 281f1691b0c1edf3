/*
 * Draws a single app button whose click callback is a SyncCallbacks built from the captured start
 * time and state, with ComposableSingletons.lambda1 as the button's content.
 */
package app.tracking.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import alert.countdown.SyncCallbacks;
import recomposer.internal.Composer;
import recomposer.internal.ComposerEmpty;
import recomposer.internal.MutableState;
import app.ui5.AppButtons;

public final class CountdownContent implements Function2 {

    public final MutableState state;
    /**
     * startTime goes through changed(long), so any different timestamp counts as a changed input.
     */
    public final long startTime;

    public CountdownContent(long startTime, MutableState state) {
        this.state = state;
        this.startTime = startTime;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int ignored = ((Number) p2).intValue();

        if ((ignored & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        composer.startReplaceGroup(-281872424);
        boolean stateChanged = composer.changed(state);
        boolean timeChanged = composer.changed(startTime);
        Object nextValue = composer.rememberedValue();

        // The callback is remade on first composition or when either captured value changed; if
        // both equal the last pass, the remembered instance is reused.
        if (stateChanged || timeChanged || nextValue == ComposerEmpty.EMPTY) {
            nextValue = new SyncCallbacks(startTime, state);
            composer.updateRememberedValue(nextValue);
        }

        Function0 onClick = (Function0) nextValue;
        composer.end(false);

        AppButtons.button(
                onClick,
                null,
                false,
                null,
                ComposableSingletons.lambda1,
                composer,
                805306368,
                510
        );

        return Unit.INSTANCE;
    }
}
