/*
 * Supplies the composable pieces of the VBTTN screen as one Function2 class, switched on kind.
 * Kind 0 builds the top bar from a title chosen by showMotionMonitoring and two VbttnActionLambda
 * callbacks. Kind 1 draws the body, choosing TimerSection or DetailsSection and wiring it to the
 * view model's publish. Any other kind wraps a new kind-1 instance in BluetoothEnabledCheck, with
 * the activity's finish as its first argument. Objects built inside a call are reused through P()
 * and j0, and rebuilt only when their inputs report a change or the read value is the empty
 * marker.
 */
package app.pairing.ui;

import com.google.android.gms.internal.play_billing.a0_2;

import com.belvitra.button.vbttn.VBTTNActivity;
import com.belvitra.button.vbttn.VBTTNViewModel;

import app.cache.ReferenceDispatcher;
import app.ui5.BluetoothPermissionKt2;
import app.ui5.TopBar;

import C0.i0_2;
import C0.j0_2;
import C0.q_2;

import runtime.reference.ReferenceAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class VbttnScreenLambda implements Function2 {
    public final VBTTNActivity activity;
    /**
     * Filled from the constructor's third argument. Kind 0 casts its value to VbttnState to read
     * showMotionMonitoring, and kind 1 casts it to PanicState for the section calls.
     */
    public final i0_2 $panicState;
    public final int kind;
    public final i0_2 state;

    /**
     * The second argument goes to state and the third to $panicState. The default branch passes
     * them back in that order, so the nested kind-1 instance sees the same pair.
     */
    public VbttnScreenLambda(VBTTNActivity activity, i0_2 state, i0_2 mutableState, int i) {
        this.kind = i;
        this.activity = activity;
        this.state = state;
        this.$panicState = mutableState;
    }

    public final Object invoke(Object obj, Object obj2) {
        q_2 composer = (q_2) obj;
        VBTTNActivity activity = this.activity;
        i0_2 state = this.state;
        i0_2 otherState = this.$panicState;
        j0_2 empty = C0.m_2.a;
        // kind 0 draws the top bar, 1 the screen body, any other value wraps the body in the Bluetooth check
        switch (this.kind) {
            case 0:
                if ((((Number) obj2).intValue() & 3) == 2 && composer.G()) {
                    composer.T();
                } else {
                    // The title flag is read from $panicState, while kind 1 chooses its section
                    // from state.
                    boolean showMotionMonitoring = ((VbttnState) otherState.getValue()).showMotionMonitoring;
                    String titleText;
                    if (showMotionMonitoring) {
                        // Each branch gives a0_2.e its own integer and resource id, so a true flag
                        // yields one title string and a false flag the other.
                        titleText = a0_2.e(639628883, 2131821116, composer, composer, false);
                    } else {
                        if (showMotionMonitoring) {
                            throw a0_2.j(639626750, composer, false);
                        }
                        titleText = a0_2.e(639631591, 2131821571, composer, composer, false);
                    }
                    composer.Z(639635173);
                    // The back callback captures activity and state and is rebuilt when either
                    // reports a change. The action callback below captures $panicState and is
                    // tracked in its own Z group.
                    boolean changed = composer.h(activity) | composer.f(state);
                    Object rememberedValue = composer.P();
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new VbttnActionLambda(activity, state, 0);
                        composer.j0(rememberedValue);
                    }
                    Function0 onBack = (Function0) rememberedValue;
                    composer.q(false);
                    composer.Z(639649090);
                    boolean otherChanged = composer.f(otherState) | composer.h(activity);
                    Object otherRememberedValue = composer.P();
                    if (otherChanged || otherRememberedValue == empty) {
                        // Kind 0 of VbttnActionLambda becomes onBack and kind 1 becomes onAction,
                        // matching the order of TopBar.AppBar's second and third arguments.
                        otherRememberedValue = new VbttnActionLambda(activity, otherState, 1);
                        composer.j0(otherRememberedValue);
                    }
                    Function0 onAction = (Function0) otherRememberedValue;
                    composer.q(false);
                    TopBar.AppBar(titleText, onBack, onAction, composer, 0, 0);
                }
                return Unit.INSTANCE;
            case 1:
                if ((((Number) obj2).intValue() & 3) == 2 && composer.G()) {
                    composer.T();
                } else if (((VbttnState) state.getValue()).showMotionMonitoring) {
                    // Each branch opens an outer Z group, closed by the second q(false) after the
                    // section call. The inner Z/q pair wraps only the remembered publish
                    // reference.
                    composer.Z(1576246969);
                    PanicState panicState = (PanicState) otherState.getValue();
                    VBTTNViewModel vm = activity.viewModel();
                    composer.Z(1576250771);
                    boolean changed = composer.h(vm);
                    Object rememberedValue = composer.P();
                    if (changed || rememberedValue == empty) {
                        // Each branch keeps its own dispatcher, built with a different last
                        // argument (16 here, 17 below), and rebuilds it only when h reports a new
                        // view model.
                        rememberedValue = new ReferenceDispatcher(1, vm, VBTTNViewModel.class, "publish", "publish(Lcom/belvitra/button/vbttn/VBTTNEvent;)V", 0, 16);
                        composer.j0(rememberedValue);
                    }
                    KFunction kFunction = (KFunction) rememberedValue;
                    composer.q(false);
                    DeviceScreensKt.TimerSection(panicState, (Function1) kFunction, composer, 0);
                    composer.q(false);
                } else {
                    composer.Z(1576254321);
                    PanicState panicState = (PanicState) otherState.getValue();
                    VBTTNViewModel vm = activity.viewModel();
                    composer.Z(1576255219);
                    boolean changed = composer.h(vm);
                    Object rememberedValue = composer.P();
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new ReferenceDispatcher(1, vm, VBTTNViewModel.class, "publish", "publish(Lcom/belvitra/button/vbttn/VBTTNEvent;)V", 0, 17);
                        composer.j0(rememberedValue);
                    }
                    KFunction kFunction = (KFunction) rememberedValue;
                    composer.q(false);
                    DeviceScreensKt.DetailsSection(panicState, (Function1) kFunction, composer, 0);
                    composer.q(false);
                }
                return Unit.INSTANCE;
            default:
                if ((((Number) obj2).intValue() & 3) == 2 && composer.G()) {
                    composer.T();
                } else {
                    composer.Z(-625221782);
                    boolean changed = composer.h(activity);
                    Object rememberedValue = composer.P();
                    if (changed || rememberedValue == empty) {
                        // The finish reference is stored with j0 before use and reused on later
                        // calls until h reports a different activity.
                        ReferenceAdapter finishReference = new ReferenceAdapter(0, activity, VBTTNActivity.class, "finish", "finish()V", 0, 12);
                        composer.j0(finishReference);
                        rememberedValue = finishReference;
                    }
                    KFunction kFunction = (KFunction) rememberedValue;
                    composer.q(false);
                    // The content is a new kind-1 instance over the same activity and both states,
                    // wrapped by K0.h_2.b, so case 1 draws the body inside the Bluetooth check.
                    BluetoothPermissionKt2.BluetoothEnabledCheck((Function0) kFunction, K0.h_2.b(808257283, new VbttnScreenLambda(activity, state, otherState, 1), composer), composer, 48);
                }
                return Unit.INSTANCE;
        }
    }
}
