/*
 * Draws a labeled icon row for reminder status once a TrackingService binder is available, plus
 * the dialogs the row opens. A remembered cell starts as null and is handed to ServiceBindEffect;
 * while it stays null, nothing past the effect is drawn. With a binder, the ReminderState observed
 * from its statusFlow drives the subtitle. A click goes through ReminderOptionsAction kind 0,
 * which raises either a toggle-dialog flag or a duration-picker flag, and each dialog shows only
 * while its flag is true. The function ends by giving the recompose scope a RecomposeLambda with
 * the same changed value.
 */
package app.dialogs.content;

import app.setup.SetupCallbacks;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.tracking.TrackingBinder;

import com.belvitra.tracking.TrackingService;

import app.account.ui.ServiceBindEffect;

import app.reminder.ReminderState;

import com.google.android.gms.internal.play_billing.a0_2;

import app.ui4.ComposeUtils;

import app.ui5.DurationPickerKt;
import app.ui5.IconResource;
import app.ui5.StatusContentKt;
import app.ui5.StringResources;

import app.codec2.LabeledIconKt;
import app.codec2.ToggleDialogs;

import app.android.DurationUtils;

import app.screens.RecomposeLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.time.Duration;
import androidx.compose.ui.Modifier;

public abstract class TimerCardSection {

    public static final void showTimerCard(int changed, C0.q_2 composer) {
        composer.b0(140752581);
        // A nonzero changed forces the body to run. With changed equal to 0 and composer.G() true,
        // only composer.T() runs before the scope is updated.
        if (changed != 0 || !composer.G()) {
            composer.Z(-156300257);
            composer.Z(-1393199634);
            composer.Z(852345423);
            Object binderSlot = composer.P();
            C0.j0_2 composerEmpty = C0.m_2.a;
            // The binder cell is created once, holding null, the first time the slot read with P()
            // equals C0.m_2.a, and is reused on every later pass.
            if (binderSlot == composerEmpty) {
                binderSlot = C0.e_2.C(null, C0.j0_2.e);
                composer.j0(binderSlot);
            }
            C0.i0_2 mutableState = (C0.i0_2) binderSlot;
            composer.q(false);
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
            composer.Z(852349469);
            // The ServiceBindEffect is rebuilt only when composer.h reports a change in the
            // context or the TrackingService class. It receives the binder cell and kind 4.
            boolean bindChanged = composer.h(context) | composer.h(TrackingService.class);
            Object effectSlot = composer.P();
            if (bindChanged || effectSlot == composerEmpty) {
                effectSlot = new ServiceBindEffect(context, mutableState, 4);
                composer.j0(effectSlot);
            }
            composer.q(false);
            C0.P_2.b(context, (Function1) effectSlot, composer);
            Object value = mutableState.getValue();
            composer.q(false);
            // Until the binder cell holds a value, only one q(false) runs here. The other branch
            // ends with two q(false) calls, matching the extra Z(1638439469) it opens; keep these
            // in step with the Z calls if the branches change.
            if (value == null) {
                composer.q(false);
            } else {
                TrackingBinder trackingBinder = (TrackingBinder) value;
                C0.i0_2 reminderState = StatusContentKt.observe(trackingBinder.statusFlow, composer);
                boolean muted = ((ReminderState) reminderState.getValue()).muted;
                composer.Z(1638412615);
                boolean mutedChanged = composer.g(muted);
                Object toggleSlot = composer.P();
                // A fresh false cell replaces the toggle flag whenever composer.g reports that
                // muted changed, so a change in mute state resets that flag.
                if (mutedChanged || toggleSlot == composerEmpty) {
                    toggleSlot = C0.e_2.C(Boolean.FALSE, C0.j0_2.e);
                    composer.j0(toggleSlot);
                }
                C0.i0_2 mutableState2 = (C0.i0_2) toggleSlot;
                composer.q(false);
                Duration duration = ((ReminderState) reminderState.getValue()).reminder;
                composer.Z(1638415466);
                boolean durationChanged = composer.f(duration);
                Object pickerSlot = composer.P();
                // Likewise, the picker flag is recreated as false whenever the reminder Duration
                // changes.
                if (durationChanged || pickerSlot == composerEmpty) {
                    pickerSlot = C0.e_2.C(Boolean.FALSE, C0.j0_2.e);
                    composer.j0(pickerSlot);
                }
                C0.i0_2 mutableState3 = (C0.i0_2) pickerSlot;
                composer.q(false);
                Modifier.Companion modifierCompanion = Modifier.Companion;
                composer.Z(1638419334);
                boolean clickChanged = composer.f(reminderState) | composer.f(mutableState2) | composer.f(mutableState3);
                Object clickSlot = composer.P();
                // The click action is rebuilt when the state or either flag cell changes. As
                // ReminderOptionsAction kind 0, it raises the toggle flag when muted and the
                // picker flag when not.
                if (clickChanged || clickSlot == composerEmpty) {
                    clickSlot = new ReminderOptionsAction(reminderState, mutableState2, mutableState3, 0);
                    composer.j0(clickSlot);
                }
                composer.q(false);
                O0.r_2 modifier = androidx.compose.foundation.d_2.c(modifierCompanion, false, null, null, (Function0) clickSlot, 7);
                a1.b_2 icon = IconResource.painter(2131230969, composer);
                String title = StringResources.string(2131821341, composer);
                String subtitle;
                // Muted shows a fixed resource string. Otherwise the subtitle is the title text, a
                // colon and the DurationUtils.format result. A null reminder appends the text
                // null, because StringBuilder.append of a null String writes it that way.
                if (((ReminderState) reminderState.getValue()).muted) {
                    subtitle = a0_2.e(1638431520, 2131821345, composer, composer, false);
                } else {
                    composer.Z(1638433798);
                    StringBuilder builder = new StringBuilder().append(StringResources.string(2131821341, composer)).append(": ");
                    Duration reminder = ((ReminderState) reminderState.getValue()).reminder;
                    subtitle = builder.append(reminder != null ? DurationUtils.format(reminder.d) : null).toString();
                    composer.q(false);
                }
                LabeledIconKt.labeledIcon(modifier, icon, title, subtitle, ((s0.Y_2) composer.k(s0.a0_2.a)).c(), composer, 0);
                composer.Z(1638439469);
                // The toggle dialog shows only while its flag is true. FlagUpdateAction kind 3
                // over the flag is its first callback, and FlagUpdateAction kind 4 over the
                // reminder state is its second.
                if (((Boolean) mutableState2.getValue()).booleanValue()) {
                    boolean mutedNow = ((ReminderState) reminderState.getValue()).muted;
                    composer.Z(1638443314);
                    boolean toggleChanged = composer.f(mutableState2);
                    Object closeSlot = composer.P();
                    if (toggleChanged || closeSlot == composerEmpty) {
                        closeSlot = new FlagUpdateAction(mutableState2, 3);
                        composer.j0(closeSlot);
                    }
                    Function0 function0 = (Function0) closeSlot;
                    composer.q(false);
                    composer.Z(1638444419);
                    boolean stateChanged = composer.f(reminderState);
                    Object confirmSlot = composer.P();
                    if (stateChanged || confirmSlot == composerEmpty) {
                        confirmSlot = new FlagUpdateAction(reminderState, 4);
                        composer.j0(confirmSlot);
                    }
                    Function0 confirm = (Function0) confirmSlot;
                    composer.q(false);
                    ToggleDialogs.toggleDialog(mutedNow, function0, confirm, composer, 0);
                }
                if (((Boolean) ComposeUtils.readInGroup(composer, false, 1638448256, mutableState3)).booleanValue()) {
                    Duration duration2 = ((ReminderState) reminderState.getValue()).reminder;
                    // A null reminder skips the picker even while its flag is true. Otherwise the
                    // Duration.f and Duration.i results seed the picker's hours and minutes.
                    // FlagUpdateAction kind 5 over the picker flag is passed as its first
                    // callback, and SetupCallbacks kind 7 over the reminder state is passed as
                    // onSelect.
                    if (duration2 != null) {
                        long rawDuration = duration2.d;
                        Duration.g(rawDuration);
                        int hours = Duration.f(rawDuration);
                        int minutes = Duration.i(rawDuration);
                        Duration.k(rawDuration);
                        Duration.j(rawDuration);
                        composer.Z(956634994);
                        boolean pickerChanged = composer.f(mutableState3);
                        Object dismissSlot = composer.P();
                        if (pickerChanged || dismissSlot == composerEmpty) {
                            dismissSlot = new FlagUpdateAction(mutableState3, 5);
                            composer.j0(dismissSlot);
                        }
                        Function0 function02 = (Function0) dismissSlot;
                        composer.q(false);
                        composer.Z(956637072);
                        boolean reminderChanged = composer.f(reminderState);
                        Object selectSlot = composer.P();
                        if (reminderChanged || selectSlot == composerEmpty) {
                            selectSlot = new SetupCallbacks(reminderState, 7);
                            composer.j0(selectSlot);
                        }
                        Function2 onSelect = (Function2) selectSlot;
                        composer.q(false);
                        DurationPickerKt.durationPicker(hours, minutes, function02, onSelect, ActionLambdas.pickerTitle, composer, 24576, 0);
                    }
                }
                composer.q(false);
                composer.q(false);
            }
        } else {
            composer.T();
        }
        // composer.u() may return null, in which case nothing is stored. Otherwise scope.d gets a
        // RecomposeLambda built from the same changed value and kind 1.
        C0.z0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new RecomposeLambda(changed, 1);
        }
    }
}
