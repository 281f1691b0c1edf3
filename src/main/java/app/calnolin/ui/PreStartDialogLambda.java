/*
 * Three-argument callback d taking a Boolean, a composer and int flags, with three behaviours
 * picked by variant. Variant 0 acts on the Boolean directly: for true it opens the app
 * notification settings when notifications are off, and in every case it sets visibleState to
 * false. Variants 1 and 2 keep a PreStartFlagUpdater or PreStartFlagClearer, built from the
 * Boolean, the activity and visibleState, in the composer and hand it with Unit.a to C0.P_2.d.
 */
package app.calnolin.ui;

import com.belvitra.features.prestart.PreStartActivity;

import app.android.AndroidContextKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PreStartDialogLambda implements Function3 {
    public final int variant;
    public final PreStartActivity activity;
    /**
     * Written to false by variant 0 and handed to the objects built by variants 1 and 2.
     */
    public final C0.i0_2 visibleState;

    public PreStartDialogLambda(PreStartActivity activity, C0.i0_2 state, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.visibleState = state;
    }

    @Override
    public final Object d(Object contentOrState, Object composer, Object changedFlags) {
        switch (this.variant) {
            case 0:
                boolean it = ((Boolean) contentOrState).booleanValue();
                C0.q_2 composer1 = (C0.q_2) composer;
                int changedBits = ((Number) changedFlags).intValue();
                // If no bit under mask 6 is set, 4 or 2 is merged in depending on g(it); the body
                // then runs unless the bits under mask 19 equal 18 and G() is true. E.g. flags 16
                // with g false gives 18, so G() decides; flags 0 with g true gives 4, so the body
                // runs.
                if ((((changedBits & 6) == 0 ? changedBits | (composer1.g(it) ? 4 : 2) : changedBits) & 19) != 18 || !composer1.G()) {
                    if (it) {
                        PreStartActivity activity = this.activity;
                        if (!AndroidContextKt.areNotificationsEnabled(activity)) {
                            AndroidContextKt.openAppNotificationSettings(activity);
                        }
                    }
                    // Runs for both true and false, so visibleState is cleared whatever the
                    // Boolean was.
                    visibleState.setValue(Boolean.FALSE);
                } else {
                    composer1.T();
                }
                return Unit.a;
            case 1: {
                boolean shouldShow = ((Boolean) contentOrState).booleanValue();
                C0.q_2 composer2 = (C0.q_2) composer;
                int bits = ((Number) changedFlags).intValue();

                if ((bits & 6) == 0) {
                    bits |= composer2.g(shouldShow) ? 4 : 2;
                }

                if ((bits & 19) != 18 || !composer2.G()) {
                    Unit unit = Unit.a;

                    composer2.Z(1890765383);
                    // Both checks always run so the composer records the activity instance.
                    boolean modified = (bits & 14) == 4 | composer2.h(this.activity);
                    Object rememberedTask = composer2.P();

                    if (modified || rememberedTask == C0.m_2.a) {
                        rememberedTask = new PreStartFlagUpdater(
                                shouldShow,
                                this.activity,
                                this.visibleState,
                                null
                        );
                        composer2.j0(rememberedTask);
                    }

                    Function2 effectTask = (Function2) rememberedTask;
                    composer2.q(false);

                    C0.P_2.d(composer2, unit, effectTask);

                } else {
                    composer2.T();
                }

                return Unit.a;
            }
            default: {
                boolean updatedState = ((Boolean) contentOrState).booleanValue();
                C0.q_2 composer2 = (C0.q_2) composer;
                int flags = ((Number) changedFlags).intValue();

                if ((flags & 6) == 0) {
                    flags |= composer2.g(updatedState) ? 4 : 2;
                }

                if ((flags & 19) != 18 || !composer2.G()) {
                    Unit unit = Unit.a;

                    composer2.Z(1890784515);
                    // Mirrors variant 1 under its own group key, but builds a PreStartFlagClearer
                    // from updatedState.
                    boolean changed = (flags & 14) == 4 | composer2.h(this.activity);
                    Object rememberedEffect = composer2.P();

                    if (changed || rememberedEffect == C0.m_2.a) {
                        rememberedEffect = new PreStartFlagClearer(
                                updatedState,
                                this.activity,
                                this.visibleState,
                                null
                        );
                        composer2.j0(rememberedEffect);
                    }

                    Function2 effectBlock = (Function2) rememberedEffect;
                    composer2.q(false);

                    C0.P_2.d(composer2, unit, effectBlock);
                } else {
                    composer2.T();
                }

                return Unit.a;
            }
        }
    }
}
