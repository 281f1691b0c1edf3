/*
 * Builds the device-list content as a Function2 taking a composer and an int flags value. Kind 0
 * reads the shared VbttnState, hands its scanning flag and a ScanToggleLambda to P_2.d, then draws
 * DeviceScreensKt.DeviceListSection wired to the view model's publish method. Any other kind wraps
 * a new kind-0 instance with K0.h_2.b and passes it to
 * BluetoothPermissionKt2.BluetoothEnabledCheck, along with a reference to the activity's finish
 * method. Objects built during a call are kept through P() and j0 and rebuilt only when their
 * inputs report a change.
 */
package app.pairing.ui;

import com.belvitra.button.vbttn.VBTTNActivity;
import com.belvitra.button.vbttn.VBTTNViewModel;

import app.cache.ReferenceDispatcher;
import app.ui5.BluetoothPermissionKt2;

import C0.P_2;
import C0.i0_2;
import C0.j0_2;
import C0.q_2;

import runtime.reference.ReferenceAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class VbttnDialogLambda implements Function2 {
    public final VBTTNActivity activity;
    public final int kind;
    /**
     * Kind 0 casts the current value to VbttnState twice: once for the scanning flag and once for
     * the list section. The default kind only forwards it to the nested instance.
     */
    public final i0_2 state;

    public VbttnDialogLambda(VBTTNActivity activity, i0_2 mutableState, int i) {
        this.kind = i;
        this.activity = activity;
        this.state = mutableState;
    }

    public final Object invoke(Object obj, Object obj2) {
        q_2 composer = (q_2) obj;
        VBTTNActivity activity = this.activity;
        i0_2 state = this.state;
        // Marker compared against the values read back with P(). A match forces a fresh object to
        // be built and handed to j0.
        j0_2 empty = C0.m_2.a;
        // kind 0 draws the device list, any other value wraps it in the Bluetooth check
        switch (this.kind) {
            case 0:
                // When the low two bits of the flags equal 2 and G() is true, only T() runs and
                // nothing below is drawn.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.G()) {
                    composer.T();
                } else {
                    // A boxed Boolean read from the state's current value, passed unchanged to
                    // P_2.d.
                    Boolean scanning = ((VbttnState) state.getValue()).scanning;
                    composer.Z(1576218995);
                    boolean changed = composer.h(activity) | composer.f(state);
                    Object rememberedValue = composer.P();
                    // The toggle lambda is rebuilt only when activity or state changed or the slot
                    // is empty.
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new ScanToggleLambda(activity, state);
                        composer.j0(rememberedValue);
                    }
                    Function2 function2 = (Function2) rememberedValue;
                    composer.q(false);
                    P_2.d(composer, scanning, function2);
                    VbttnState value = (VbttnState) state.getValue();
                    VBTTNViewModel vm = activity.viewModel();
                    composer.Z(1576235411);
                    boolean vmChanged = composer.h(vm);
                    Object rememberedReference = composer.P();
                    // The publish reference is rebuilt only when h reports a different view model
                    // or the read value is the empty marker, so one dispatcher object is reused
                    // across calls for the same view model.
                    if (vmChanged || rememberedReference == empty) {
                        rememberedReference = new ReferenceDispatcher(1, vm, VBTTNViewModel.class, "publish", "publish(Lcom/belvitra/button/vbttn/VBTTNEvent;)V", 0, 15);
                        composer.j0(rememberedReference);
                    }
                    KFunction function1 = (KFunction) rememberedReference;
                    composer.q(false);
                    DeviceScreensKt.DeviceListSection(value, (Function1) function1, composer, 0);
                }
                return Unit.INSTANCE;
            default:
                if ((((Number) obj2).intValue() & 3) == 2 && composer.G()) {
                    composer.T();
                } else {
                    composer.Z(-625248566);
                    boolean changed = composer.h(activity);
                    Object rememberedValue = composer.P();
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new ReferenceAdapter(0, activity, VBTTNActivity.class, "finish", "finish()V", 0, 10);
                        composer.j0(rememberedValue);
                    }
                    KFunction function0 = (KFunction) rememberedValue;
                    composer.q(false);
                    // The content is a new kind-0 instance over the same activity and state,
                    // wrapped by K0.h_2.b, so case 0 draws the device list inside the check. The
                    // remembered finish reference is the first argument.
                    BluetoothPermissionKt2.BluetoothEnabledCheck((Function0) function0, K0.h_2.b(1833590361, new VbttnDialogLambda(activity, state, 0), composer), composer, 48);
                }
                return Unit.INSTANCE;
        }
    }
}
