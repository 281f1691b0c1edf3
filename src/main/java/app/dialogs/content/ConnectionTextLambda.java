/*
 * Composable content as a two-argument callback over a composer and an int flag, one behaviour per
 * variant. Eight shared instances, variants 0 to 7, are created once as static fields, and each is
 * wrapped by one of the c_2 holders in this package. Variants 0 to 5 and 7 each show a single text
 * through x3_2.b: variant 0 from a string resource, the others from literal strings. Variant 6
 * builds an ActionHandler from a Context read through the composer and passes it with
 * ActionLambdas.first to b5_2.b.
 */
package app.dialogs.content;

import app.settings.ui.ActionHandler;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui5.b5_2;
import app.ui5.w5_2;

import s0.x3_2;

// Composable text and button contents, selected by variant.
public final class ConnectionTextLambda implements Function2 {
    public static final ConnectionTextLambda title = new ConnectionTextLambda(0);
    public static final ConnectionTextLambda connectPromptText = new ConnectionTextLambda(1);
    public static final ConnectionTextLambda connectFailedText = new ConnectionTextLambda(2);
    public static final ConnectionTextLambda cannotConnectText = new ConnectionTextLambda(3);
    public static final ConnectionTextLambda connectedText = new ConnectionTextLambda(4);
    public static final ConnectionTextLambda connectingText = new ConnectionTextLambda(5);
    public static final ConnectionTextLambda backButtonLambda = new ConnectionTextLambda(6);
    public static final ConnectionTextLambda usingVehicleText = new ConnectionTextLambda(7);
    /**
     * Fixed per instance; 7 and any value outside 0 to 6 reach the default branch with the literal
     * Using Vehicle text.
     */
    public final int variant;

    public ConnectionTextLambda(int variant) {
        this.variant = variant;
    }



    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                C0.q_2 composer = (C0.q_2) obj;
                int i = ((Number) obj2).intValue();
                // Each branch runs its body unless (flags & 3) equals 2 and G() returns true; then
                // only T() is called. E.g. flags 2 with G() false still draws the text.
                if ((i & 3) != 2 || !composer.G()) {
                    // Variant 0 passes 0 right after the composer where the literal-string
                    // branches pass 6; the other trailing ints are the same in every text call.
                    x3_2.b(w5_2.n(2131820879, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.T();
                }
                return Unit.a;
            case 1:
                C0.q_2 composer2 = (C0.q_2) obj;
                int i2 = ((Number) obj2).intValue();
                if ((i2 & 3) != 2 || !composer2.G()) {
                    // The literal strings in variants 1 to 5 and 7 are passed as written, with no
                    // resource lookup, so changing them means editing this code.
                    x3_2.b("Connect to V.BTTN?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                } else {
                    composer2.T();
                }
                return Unit.a;
            case 2:
                C0.q_2 composer3 = (C0.q_2) obj;
                int i3 = ((Number) obj2).intValue();
                if ((i3 & 3) != 2 || !composer3.G()) {
                    x3_2.b("Failed to connect V.BTTN", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                } else {
                    composer3.T();
                }
                return Unit.a;
            case 3:
                C0.q_2 composer4 = (C0.q_2) obj;
                int i4 = ((Number) obj2).intValue();
                if ((i4 & 3) != 2 || !composer4.G()) {
                    x3_2.b("Can't connect device.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 131070);
                } else {
                    composer4.T();
                }
                return Unit.a;
            case 4:
                C0.q_2 composer5 = (C0.q_2) obj;
                int i5 = ((Number) obj2).intValue();
                if ((i5 & 3) != 2 || !composer5.G()) {
                    x3_2.b("V.BTTN is connected", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 6, 0, 131070);
                } else {
                    composer5.T();
                }
                return Unit.a;
            case 5:
                C0.q_2 composer6 = (C0.q_2) obj;
                int i6 = ((Number) obj2).intValue();
                if ((i6 & 3) != 2 || !composer6.G()) {
                    x3_2.b("Connecting to V.BTTN..", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 6, 0, 131070);
                } else {
                    composer6.T();
                }
                return Unit.a;
            case 6:
                C0.q_2 composer7 = (C0.q_2) obj;
                int i7 = ((Number) obj2).intValue();
                if ((i7 & 3) != 2 || !composer7.G()) {
                    // The Context is read through k on each call; the ActionHandler, built from
                    // that Context and the number 19, is rebuilt only when h reports a different
                    // Context or P returned the marker C0.m_2.a.
                    Context context = (Context) composer7.k(AndroidCompositionLocals_androidKt.b);
                    composer7.Z(-164843504);
                    boolean contextChanged = composer7.h(context);
                    Object rememberedAction = composer7.P();
                    if (contextChanged || rememberedAction == C0.m_2.a) {
                        rememberedAction = new ActionHandler(context, 19);
                        composer7.j0(rememberedAction);
                    }
                    composer7.q(false);
                    // The handler and ActionLambdas.first go to b5_2.b; this path returns early,
                    // so the T() call below runs only when the body is skipped.
                    // ActionLambdas.second wraps this same variant-6 instance.
                    b5_2.b((Function0) rememberedAction, null, false, null, ActionLambdas.first, composer7, 805306368, 510);
                    return Unit.a;
                }
                composer7.T();
                return Unit.a;
            default:
                C0.q_2 composer8 = (C0.q_2) obj;
                int i8 = ((Number) obj2).intValue();
                if ((i8 & 3) != 2 || !composer8.G()) {
                    x3_2.b("Using Vehicle", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 6, 0, 131070);
                } else {
                    composer8.T();
                }
                return Unit.a;
        }
    }
}
