/*
 * Composable content chosen by variant, each branch reading a stored ButtonState. Variant 0 passes
 * b5_2.b a CallbackLambda as its first argument and a ComposableContent wrapped by K0.h_2.b;
 * variant 1 shows a status text picked from the connected, connecting and enabled flags; any other
 * variant shows a text picked from the device's battery level. Each body runs only when the flag
 * check passes, otherwise T() is called.
 */
package app.dialogs.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

import app.actions.ComposableContent;

import com.google.android.gms.internal.play_billing.a0_2;

import app.ble2.BatteryLevelEvent;
import app.ble2.BleDeviceState;
import app.selrera.ButtonState;

import app.ui5.b5_2;
import app.ui5.w5_2;

import s0.x3_2;

public final class StatusTextLambda implements Function2 {
    public final int variant;
    public final ButtonState state;

    public StatusTextLambda(ButtonState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                C0.q_2 composer = (C0.q_2) obj;
                int i = ((Number) obj2).intValue();
                if ((i & 3) != 2 || !composer.G()) {
                    composer.Z(-732348627);
                    ButtonState buttonState = this.state;
                    // A CallbackLambda variant 0 is built and passed to j0 only when h reports a
                    // new ButtonState or P returned the marker C0.m_2.a; otherwise the stored one
                    // is reused.
                    boolean stateChanged = composer.h(buttonState);
                    Object rememberedCallback = composer.P();
                    if (stateChanged || rememberedCallback == C0.m_2.a) {
                        rememberedCallback = new CallbackLambda(buttonState, 0);
                        composer.j0(rememberedCallback);
                    }
                    Function0 function0 = (Function0) rememberedCallback;
                    composer.q(false);
                    // A ComposableContent with variant 14 and the same state is wrapped by
                    // K0.h_2.b under a fixed key on each call.
                    b5_2.b(function0, null, false, null, K0.h_2.b(900387094, new ComposableContent(buttonState,14), composer), composer, 805306368, 510);
                } else {
                    composer.T();
                }
                return Unit.a;
            case 1:
                C0.q_2 composer2 = (C0.q_2) obj;
                int i2 = ((Number) obj2).intValue();
                if ((i2 & 3) != 2 || !composer2.G()) {
                    ButtonState buttonState2 = this.state;
                    String text;
                    // The flags are tested in the order connected, connecting, enabled, and the
                    // first true one wins; e.g. connected and enabled both true gives the
                    // connected text.
                    if (buttonState2.connected) {
                        composer2.Z(-732315801);
                        // Three branches fill the same format resource with one inner string each,
                        // inside their own Z and q(false) pair; the connecting branch uses a0_2.e
                        // instead.
                        text = w5_2.o(2131820910, new Object[]{w5_2.n(2131820761, composer2)}, composer2);
                        composer2.q(false);
                    } else if (buttonState2.connecting) {
                        text = a0_2.e(-732307951, 2131821318, composer2, composer2, false);
                    } else if (buttonState2.enabled) {
                        composer2.Z(-732304726);
                        text = w5_2.o(2131820910, new Object[]{w5_2.n(2131821335, composer2)}, composer2);
                        composer2.q(false);
                    } else {
                        composer2.Z(-732297014);
                        text = w5_2.o(2131820910, new Object[]{w5_2.n(2131820834, composer2)}, composer2);
                        composer2.q(false);
                    }
                    x3_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                } else {
                    composer2.T();
                }
                return Unit.a;
            default:
                C0.q_2 batLevel = (C0.q_2) obj;
                int i4 = ((Number) obj2).intValue();
                if ((i4 & 3) != 2 || !batLevel.G()) {
                    // A null device or a null battery event leaves batteryLevel null, which fails
                    // both range checks and gives the last text.
                    BleDeviceState bleDeviceState = this.state.device;
                    Integer batteryLevel = null;
                    BatteryLevelEvent batteryLevelEvent = bleDeviceState != null ? bleDeviceState.batteryLevelEvent() : null;
                    if (batteryLevelEvent != null) {
                        batteryLevel = batteryLevelEvent.level();
                    }
                    IntRange lowRange = kotlin.ranges.a_2.n(0, 5);
                    String text;
                    // The low range is tried before the middle one, so a level in both gets the
                    // first text; a level in neither, e.g. 80, gets the third.
                    if (batteryLevel != null && lowRange.p(batteryLevel.intValue())) {
                        text = a0_2.e(-732279913, 2131820651, batLevel, batLevel, false);
                    } else {
                        IntRange midRange = kotlin.ranges.a_2.n(5, 25);
                        if (batteryLevel != null && midRange.p(batteryLevel.intValue())) {
                            text = a0_2.e(-732276654, 2131820650, batLevel, batLevel, false);
                        } else {
                            text = a0_2.e(-732273709, 2131820649, batLevel, batLevel, false);
                        }
                    }
                    x3_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,batLevel, 0, 0, 131070);
                } else {
                    batLevel.T();
                }
                return Unit.a;
        }
    }
}
