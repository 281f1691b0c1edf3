/*
 * Two-argument callback that takes a composer and an int flag and builds one labeled button
 * through LabeledButton.LabeledButtonContent. Variant 0 uses the string resource read into
 * gpsInfoText and a method reference to the activity's showGPSDeviceInfo; any other variant uses
 * vehicleInfoText and showVehicleInfo. Both branches add an ActionLambda2 on the host as the third
 * argument, with variant 0 or 2. Each callback object comes back from the composer's P() and is
 * rebuilt only when h reports a change to its captured object or the marker C0.m_2.a appears.
 */
package app.calnolin.ui;

import com.belvitra.features.prestart.PreStartActivity;

import app.refs.MethodReference;
import app.ui5.LabeledButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;
import app.ui5.w5_2;

public final class InfoButtonsLambda implements Function2 {
    /**
     * 0 selects the GPS branch; any other value selects the vehicle branch.
     */
    public final int variant;
    public final PreStartActivity activity;
    public final W2.H_2 host;

    public InfoButtonsLambda(int variant, W2.H_2 host, PreStartActivity activity) {
        this.variant = variant;
        this.activity = activity;
        this.host = host;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:

                C0.q_2 composer = (C0.q_2) obj;
                int changed = ((Number) obj2).intValue();
                // The body runs unless the low two bits of the flag equal 2 and G() returns true,
                // in which case only T() is called; e.g. flag 2 with G() true skips, while flag 0
                // or 3 always builds the button.
                if ((3 & changed) != 2 || !composer.G()) {
                    String gpsInfoText = w5_2.n(2131820939, composer);
                    composer.Z(750130929);
                    boolean activityChanged = composer.h(activity);
                    Object rememberedInfo = composer.P();
                    // A new reference is built and passed to j0 only when h reports a different
                    // activity or P returned the marker C0.m_2.a; otherwise the stored object is
                    // reused, so the button sees the same callback object across calls.
                    if (activityChanged || rememberedInfo == C0.m_2.a) {
                        rememberedInfo = new MethodReference(0, activity, PreStartActivity.class, "showGPSDeviceInfo", "showGPSDeviceInfo()V", 0, 4);
                        composer.j0(rememberedInfo);
                    }
                    KFunction kFunction = (KFunction) rememberedInfo;
                    composer.q(false);
                    Function0 function0 = (Function0) kFunction;
                    composer.Z(750132798);
                    // The host callback is handled the same way under its own Z key, closed by
                    // q(false).
                    boolean hostChanged = composer.h(host);
                    Object rememberedHostAction = composer.P();
                    if (hostChanged || rememberedHostAction == C0.m_2.a) {
                        rememberedHostAction = new ActionLambda2(host, 0);
                        composer.j0(rememberedHostAction);
                    }
                    composer.q(false);
                    LabeledButton.LabeledButtonContent(gpsInfoText, function0, (Function0) rememberedHostAction, composer, 0, 0);
                } else {
                    composer.T();
                }
                return Unit.a;
            default:

                C0.q_2 composer2 = (C0.q_2) obj;
                int changed2 = ((Number) obj2).intValue();
                // Same flow as variant 0, with the vehicle text, showVehicleInfo and ActionLambda2
                // variant 2, which also ends in host.n().
                if ((3 & changed2) != 2 || !composer2.G()) {
                    String vehicleInfoText = w5_2.n(2131821587, composer2);
                    composer2.Z(750156303);
                    boolean activityChanged2 = composer2.h(activity);
                    Object rememberedInfo2 = composer2.P();
                    if (activityChanged2 || rememberedInfo2 == C0.m_2.a) {
                        rememberedInfo2 = new MethodReference(0, activity, PreStartActivity.class, "showVehicleInfo", "showVehicleInfo()V", 0, 5);
                        composer2.j0(rememberedInfo2);
                    }
                    KFunction kFunction2 = (KFunction) rememberedInfo2;
                    composer2.q(false);
                    Function0 primaryAction = (Function0) kFunction2;
                    composer2.Z(750158110);
                    boolean hostChanged2 = composer2.h(host);
                    Object rememberedHostAction2 = composer2.P();
                    if (hostChanged2 || rememberedHostAction2 == C0.m_2.a) {
                        rememberedHostAction2 = new ActionLambda2(host, 2);
                        composer2.j0(rememberedHostAction2);
                    }
                    composer2.q(false);
                    Function0 secondaryAction = (Function0) rememberedHostAction2;
                    LabeledButton.LabeledButtonContent(vehicleInfoText, primaryAction, secondaryAction, composer2, 0, 0);
                } else {
                    composer2.T();
                }
                return Unit.a;
        }
    }
}
