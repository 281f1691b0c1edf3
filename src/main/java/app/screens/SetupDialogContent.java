/*
 * Three composable bodies that take a Boolean plus a composer and changed mask, share one activity
 * and one MutableState, and are picked by variant. Variant 0 acts directly: when the Boolean is
 * true and notifications are off, it opens the app's notification settings, and whenever it runs
 * it resets checkedState to false. Variants 1 and 2 instead remember a SetupStartEffect or
 * SetupStopEffect built from the Boolean, activity and state, and launch it as an effect.
 */
package app.screens;

import com.belvitra.features.setup.ActivitySetupActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.android.AndroidContextKt;

import recomposer.internal.ComposeEffects;
import recomposer.internal.Composer;
import recomposer.internal.ComposerEmpty;
import recomposer.internal.MutableState;

public final class SetupDialogContent implements Function3 {
    public final int variant;
    public final ActivitySetupActivity activity;
    public final MutableState checkedState;

    public SetupDialogContent(ActivitySetupActivity activity, MutableState checkedState, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.checkedState = checkedState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object valueArg, Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                boolean value = ((Boolean) valueArg).booleanValue();
                Composer composer = (Composer) composerArg;
                int flags = ((Number) changedArg).intValue();
                // If the caller left bits 1–2 unset, the value's change state is computed here: 4
                // when changed, 2 when not. The body is skipped only when the masked result is 18;
                // for example, caller flags 16 plus an unchanged value give 18, while flags 0 with
                // an unchanged value give 2, so the body still runs.
                if ((((flags & 6) == 0 ? (composer.changed(value) ? 4 : 2) | flags : flags) & 19) != 18 || !composer.getSkipping()) {
                    if (value) {
                        ActivitySetupActivity activity = this.activity;
                        if (!AndroidContextKt.areNotificationsEnabled(activity)) {
                            AndroidContextKt.openAppNotificationSettings(activity);
                        }
                    }
                    checkedState.setValue(Boolean.FALSE);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                boolean value = ((Boolean) valueArg).booleanValue();
                Composer composer = (Composer) composerArg;
                int flags = ((Number) changedArg).intValue();
                if ((flags & 6) == 0) {
                    flags |= composer.changed(value) ? 4 : 2;
                }
                if ((flags & 19) != 18 || !composer.getSkipping()) {
                    Unit unit = Unit.INSTANCE;
                    composer.startReplaceGroup(121439659);
                    // The non-short-circuit | makes composer.changed(activity) run on every pass,
                    // even when the value bit already says changed, so the composer's recorded
                    // comparisons stay in the same order each time.
                    boolean changed = (flags & 14) == 4 | composer.changed(this.activity);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposerEmpty.EMPTY) {
                        // The effect is rebuilt when the value was flagged as changed (masked bits
                        // equal 4) or the activity differs.
                        remembered = new SetupStartEffect(value, this.activity, this.checkedState, null);
                        composer.updateRememberedValue(remembered);
                    }
                    Function2 effect = (Function2) remembered;
                    composer.end(false);
                    // The effect key is the constant Unit, which never differs between passes.
                    ComposeEffects.launchedEffect(composer, unit, effect);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean value = ((Boolean) valueArg).booleanValue();
                Composer composer = (Composer) composerArg;
                int flags = ((Number) changedArg).intValue();
                if ((flags & 6) == 0) {
                    flags |= composer.changed(value) ? 4 : 2;
                }
                if ((flags & 19) != 18 || !composer.getSkipping()) {
                    Unit unit = Unit.INSTANCE;
                    composer.startReplaceGroup(121454214);
                    boolean changed = (flags & 14) == 4 | composer.changed(this.activity);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposerEmpty.EMPTY) {
                        // Mirrors variant 1 under its own group key, building a SetupStopEffect
                        // instead.
                        remembered = new SetupStopEffect(value, this.activity, this.checkedState, null);
                        composer.updateRememberedValue(remembered);
                    }
                    Function2 effect = (Function2) remembered;
                    composer.end(false);
                    ComposeEffects.launchedEffect(composer, unit, effect);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
