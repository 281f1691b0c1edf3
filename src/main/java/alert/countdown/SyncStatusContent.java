/*
 * Supplies three composable bodies bound to one TrackingState, chosen by the variant passed in:
 * variant 0 draws a button, while variants 1 and 2 draw a text line whose wording depends on
 * whether the current activity is running. Each body first checks the changed mask and skips when
 * allowed, then builds its content inside replace groups that must open and close in matched
 * pairs. Terms used in the wording are read from the LocalConfig.terms composition local at draw
 * time, so they follow whatever configuration is provided higher up.
 */
package alert.countdown;

import app.account.ui.CompletionCallback;

import com.google.android.gms.internal.play_billing.a0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import material.TextButtonKt;

import app.data.models.Term;

import recomposer.internal.Composer;
import recomposer.internal.ComposerEmpty;
import recomposer.internal.CompositionLocalKey;

import app.model.LocalConfig;
import terms.Terminology;

import app.tracking.TrackingState;

import app.ui5.AppButtons;
import ui.StringResources;
import app.ui5.TypedArrayResources;

public final class SyncStatusContent implements Function2 {
    public final TrackingState trackingState;
    public final int variant;

    public SyncStatusContent(TrackingState viewModel, int variant) {
        this.variant = variant;
        this.trackingState = viewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Skips the body only when the changed mask's low two bits equal 2 and the
                // composer reports it may skip; any other combination redraws.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(211917160);
                    TrackingState trackingState = this.trackingState;
                    // The click action is remembered: it is rebuilt only when the composer sees a
                    // different trackingState or nothing has been stored yet (EMPTY on first
                    // composition), so repeated recompositions hand the button the same callback
                    // instance.
                    boolean changed = composer.changed(trackingState);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposerEmpty.EMPTY) {
                        remembered = new CompletionCallback(trackingState, 4);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    composer.end(false);
                    // The button's content is the shared loadingLambda, not text built here.
                    AppButtons.button(action, null, false, null, SyncComposables.loadingLambda, composer, 805306368, 510);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The running flag is read on each recomposition, so the label follows the
                    // current activity; the not-running branch wraps its work in its own replace
                    // group, closed at the end of that branch.
                    boolean running = this.trackingState.currentActivity.isRunning();
                    String text;
                    if (running) {
                        text = a0_2.e(211940658, 2131820641, composer, composer, false);
                    } else {
                        if (running) {
                            throw a0_2.j(211937816, composer, false);
                        }
                        composer.startReplaceGroup(211949841);
                        // The read of the terms local sits in its own small group, closed right
                        // after the read, so the surrounding group stays balanced.
                        composer.startReplaceGroup(-922214273);
                        Object[] args = new Object[1];
                        Terminology config = (Terminology) composer.consume(LocalConfig.terms);
                        composer.end(false);
                        args[0] = config.timer.singular;
                        // The resource is filled with the timer term's singular form, and the
                        // result is passed through TypedArrayResources.format before display.
                        text = TypedArrayResources.format(StringResources.stringResource(2131821529, args, composer));
                        composer.end(false);
                    }
                    TextButtonKt.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    boolean running = this.trackingState.currentActivity.isRunning();
                    String text;
                    if (running) {
                        // Running case: argument 0 is the timer term and argument 1 the activity
                        // term, both singular; the order must match the resource's positional
                        // placeholders.
                        composer.startReplaceGroup(211959997);
                        composer.startReplaceGroup(-922214273);
                        Object[] args = new Object[2];
                        CompositionLocalKey local = LocalConfig.terms;
                        Terminology config = (Terminology) composer.consume(local);
                        composer.end(false);
                        Term timer = config.timer;
                        composer.startReplaceGroup(-922214273);
                        Terminology activityConfig = (Terminology) composer.consume(local);
                        composer.end(false);
                        Term activity = activityConfig.activity;
                        args[0] = timer.singular;
                        args[1] = activity.singular;
                        text = StringResources.stringResource(2131821525, args, composer);
                        composer.end(false);
                    } else {
                        if (running) {
                            throw a0_2.j(211957299, composer, false);
                        }
                        composer.startReplaceGroup(211970471);
                        composer.startReplaceGroup(-922214273);
                        // Not-running case fills three positional arguments: the platform name,
                        // activity and panic terms, each in singular form.
                        Object[] args = new Object[3];
                        CompositionLocalKey local = LocalConfig.terms;
                        Terminology config = (Terminology) composer.consume(local);
                        composer.end(false);
                        Term platformName = config.platformName;
                        composer.startReplaceGroup(-922214273);
                        Terminology activityConfig = (Terminology) composer.consume(local);
                        composer.end(false);
                        Term activity = activityConfig.activity;
                        composer.startReplaceGroup(-922214273);
                        Terminology panicConfig = (Terminology) composer.consume(local);
                        composer.end(false);
                        Term panic = panicConfig.panic;
                        args[0] = platformName.singular;
                        args[1] = activity.singular;
                        args[2] = panic.singular;
                        text = StringResources.stringResource(2131821527, args, composer);
                        composer.end(false);
                    }
                    // Both branches end in the same plain text call; only the string differs.
                    TextButtonKt.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
