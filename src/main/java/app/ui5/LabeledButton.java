package app.ui5;

import app.content.LabelContent;
import app.forms.ComposeSlotLambda;
import app.forms.ConfirmDialogContent;
import app.forms.ScreenContent;

import kotlin.jvm.functions.Function0;

/**
 * Labelled bar content with optional actions, and a remembered colour animation.
 */
public abstract class LabeledButton {
    /** Shows {@code label} as the title, with slots built from the optional callbacks. */
    public static void LabeledButtonContent(String label, Function0 onClick,
                                            Function0 onLongClick,
                                            C0.q_2 composer0, int changed, int default_mask0) {
        composer0.b0(464090330);
        int changed1;
        if ((changed & 6) == 0) {
            changed1 = (composer0.f(label) ? 4 : 2) | changed;
        } else {
            changed1 = changed;
        }
        Function0 onClick1;
        // Bit 2 of default_mask0 means onClick was omitted: its slot gets 48 without comparison,
        // and the value becomes null below.
        if ((default_mask0 & 2) != 0) {
            changed1 |= 48;
            onClick1 = onClick;
        } else if ((changed & 48) == 0) {
            onClick1 = onClick;
            changed1 |= composer0.h(onClick1) ? 32 : 16;
        } else {
            onClick1 = onClick;
        }
        Function0 onLongClick1;
        // Bit 4 does the same for onLongClick, with slot value 384.
        if ((default_mask0 & 4) != 0) {
            changed1 |= 384;
            onLongClick1 = onLongClick;
        } else if ((changed & 384) == 0) {
            onLongClick1 = onLongClick;
            changed1 |= composer0.h(onLongClick1) ? 256 : 128;
        } else {
            onLongClick1 = onLongClick;
        }
        // 146 under mask 147 means all slots read 2 with no force bit; only then can the body be
        // skipped.
        if ((changed1 & 147) != 146 || !composer0.G()) {
            if ((default_mask0 & 2) != 0) {
                onClick1 = null;
            }
            if ((default_mask0 & 4) != 0) {
                onLongClick1 = null;
            }
            K0.c_2 title = K0.h_2.b(910377366, new LabelContent(label, 24), composer0);
            composer0.Z(1433176718);
            // The actions slot is created only for a non-null onLongClick; otherwise null is
            // passed.
            K0.c_2 actions = onLongClick1 != null
                    ? K0.h_2.b(319002454, new ScreenContent(onLongClick1, 15), composer0)
                    : null;
            composer0.q(false);
            s0.P_2.c(title, null, actions,
                    K0.h_2.b(1837477963, new ComposeSlotLambda(onClick1, 5), composer0),
                    0L, 0L, 0.0f, composer0, 3078);
        } else {
            composer0.T();
        }
        C0.z0_2 endRestartGroup = composer0.u();
        if (endRestartGroup != null) {
            // Restart receives the values after defaults were nulled, together with the original
            // changed and default_mask0.
            endRestartGroup.d = new ConfirmDialogContent(label, onClick1, onLongClick1, changed, default_mask0, 1);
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
    public static Z.H_2 rememberAnimatedColor(Z.L_2 targetState, long initialColor, long targetColor, Z.G_2 animateToInitialState, C0.q_2 $composer) {
        Object it = $composer.P();
        // The converter is built once and stored, and later calls reuse it, so a later targetColor
        // in another colour space still uses the first converter.
        if (it == C0.m_2.a) {
            int colorField = V0.t_2.i;
            W0.c_2 colorSpace = V0.t_2.f(targetColor);
            Y.d_2 forward = Y.d_2.p;
            Y.A_2 backward = new Y.A_2(colorSpace, 0);
            Z.F0_2 defaultConverter = Z.G0_2.a;
            it = new Z.F0_2(forward, backward);
            $composer.j0(it);
        }
        Z.F0_2 converter = (Z.F0_2) it;

        return Z.e_2.d(targetState, new V0.t_2(initialColor), new V0.t_2(targetColor),
                converter, animateToInitialState, "blink", $composer, 229384, 0);
    }

}
