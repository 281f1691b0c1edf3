/*
 * Builds a labelled bar through the Compose runtime. LabeledButtonContent records which of its
 * three parameters changed, then either skips or wraps the label and both callbacks in remembered
 * composable lambdas passed to s0.P_2.c. It then registers itself for restart.
 * rememberAnimatedColor forwards a transition and two colours to Z.e_2.d.
 */
package app.ui5;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.content.LabelContent;
import app.forms.ConfirmDialogContent;

import kotlin.jvm.functions.Function0;

/**
 * Labelled bar content with optional actions, and a remembered colour animation.
 */
public abstract class LabeledButton {
    /** Shows {@code label} as the title, with slots built from the optional callbacks. */
    public static void LabeledButtonContent(String label, Function0 onClick,
                                            Function0 onLongClick,
                                            Composer composer0, int changed, int default_mask0) {
        composer0.startRestartGroup(464090330);
        int changed1;
        // Each parameter owns a bit slot in the change flags: the label uses the 6 slot, where 4
        // means changed and 2 means unchanged, and the two callbacks use the 48 and 384 slots the
        // same way.
        if ((changed & 6) == 0) {
            changed1 = (composer0.changed(label) ? 4 : 2) | changed;
        } else {
            changed1 = changed;
        }
        Function0 onClick1;
        // A default-masked parameter is marked fully static (48 or 384) so it never forces
        // recomposition; its value is replaced by null only later, once the body runs.
        if ((default_mask0 & 2) != 0) {
            changed1 |= 48;
            onClick1 = onClick;
        } else if ((changed & 48) == 0) {
            onClick1 = onClick;
            changed1 |= composer0.changedInstance(onClick1) ? 32 : 16;
        } else {
            onClick1 = onClick;
        }
        Function0 onLongClick1;
        if ((default_mask0 & 4) != 0) {
            changed1 |= 384;
            onLongClick1 = onLongClick;
        } else if ((changed & 384) == 0) {
            onLongClick1 = onLongClick;
            changed1 |= composer0.changedInstance(onLongClick1) ? 256 : 128;
        } else {
            onLongClick1 = onLongClick;
        }
        // 147 picks bit 0 plus the unchanged bit of each slot (2, 16, 128). The result equals 146
        // only when all three parameters report unchanged and bit 0 is clear, and only then may
        // the body be skipped.
        if ((changed1 & 147) != 146 || !composer0.getSkipping()) {
            if ((default_mask0 & 2) != 0) {
                onClick1 = null;
            }
            if ((default_mask0 & 4) != 0) {
                onLongClick1 = null;
            }
            ComposableLambda title = ComposableLambdaKt.rememberComposableLambda(910377366, true, new LabelContent(label, 24), composer0, 54);
            composer0.startReplaceGroup(1433176718);
            // The replace group wraps the optional actions lambda, which exists only with a
            // long-click callback, so the slot layout stays consistent whether or not one is
            // present.
            ComposableLambda actions = onLongClick1 != null
                    ? ComposableLambdaKt.rememberComposableLambda(319002454, true, new LabeledButtonNavigation(onLongClick1, 15), composer0, 54)
                    : null;
            composer0.endReplaceGroup();
            s0.P_2.c(title, null, actions,
                    ComposableLambdaKt.rememberComposableLambda(1837477963, true, new LabeledButtonActions(onClick1, 5), composer0, 54),
                    0L, 0L, 0.0f, composer0, 3078);
        } else {
            composer0.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer0.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda receives the original flags and masks, not changed1, so a
            // recomposition replays the call with the caller's own change bits.
            endRestartGroup.updateScope(new ConfirmDialogContent(label, onClick1, onLongClick1, changed, default_mask0, 1));
        }
    }

    /**
     * Remembers a colour converter and animates the colour on the transition, labelled "blink".
     *
     * @param targetState the transition.
     * @param initialColor the first colour.
     * @param targetColor the second colour; its colour space is used for the converter.
     * @param animateToInitialState the animation spec.
     */
    public static State rememberAnimatedColor(Transition targetState, long initialColor, long targetColor, FiniteAnimationSpec animateToInitialState, Composer $composer) {
        return Z.e_2.d(targetState, initialColor, targetColor, animateToInitialState, "blink", $composer);
    }

}
