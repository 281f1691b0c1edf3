/*
 * A no-argument callback over three state cells whose contents change with kind, so the same
 * fields are read as different types per branch. Kind 0 raises one of two flags depending on a
 * ReminderState's muted value. Kind 1 builds a list of ReminderOption rows from fixed candidate
 * durations. Any other kind sends a DurationSelected event and then clears the options flag. A
 * cell holding the wrong type for the chosen kind fails with ClassCastException.
 */
package app.dialogs.content;

import app.defaults.DefaultValues;

import app.data.models.Activity2;

import app.reminder.ReminderOption;
import app.reminder.ReminderState;

import app.tracking.DurationSelected;
import app.tracking.TrackingState;

import app.tracking.ui.TrackingScreenContent3;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class ReminderOptionsAction implements Function0 {

    public final C0.i0_2 stateHolder;
    public final C0.i0_2 selectedDuration;
    public final int kind;
    public final C0.i0_2 showOptions;

    public ReminderOptionsAction(
            C0.i0_2 stateHolder,
            C0.i0_2 selectedDuration,
            C0.i0_2 showOptions,
            int kind
    ) {
        this.kind = kind;
        this.stateHolder = stateHolder;
        this.selectedDuration = selectedDuration;
        this.showOptions = showOptions;
    }

    @Override
    public final Object invoke() {
        C0.i0_2 optionsVisible = this.showOptions;
        C0.i0_2 durationState = this.selectedDuration;
        C0.l1_2 stateHolder = this.stateHolder;
        int routingFlag = this.kind;

        switch (routingFlag) {
            // Muted raises the flag in selectedDuration, otherwise the one in showOptions.
            // TimerCardSection passes its toggle-dialog flag and its picker flag in these two
            // slots.
            case 0: {
                ReminderState state = (ReminderState) stateHolder.getValue();
                if (state.muted) {
                    durationState.setValue(Boolean.TRUE);
                } else {
                    optionsVisible.setValue(Boolean.TRUE);
                }
                return Unit.a;
            }

            case 1: {
                Iterable durations;

                boolean active = (Boolean) stateHolder.getValue();
                // A true stateHolder yields an empty list, so the loop below adds nothing and an
                // empty ArrayList is returned.
                if (active) {
                    durations = EmptyList.d;
                } else {
                    long reminderDurationMs =
                            ((Duration) durationState.getValue()).d;

                    Duration reminderDuration =
                            new Duration(reminderDurationMs);

                    Duration.e.getClass();
                    // There are five fixed candidates, from thirty minutes down to zero. Only
                    // those for which Duration.c against the current selection is negative survive
                    // the filter; the selection cell is reread for each candidate.
                    Duration[] options = new Duration[]{
                            new Duration(DurationKt.f(30, DurationUnit.MINUTES)),
                            new Duration(DurationKt.f(5, DurationUnit.MINUTES)),
                            new Duration(DurationKt.f(2, DurationUnit.MINUTES)),
                            new Duration(DurationKt.f(30, DurationUnit.SECONDS)),
                            new Duration(0L)
                    };

                    Iterable builtOptions = Mb.b_2.h(options);
                    List filtered = new ArrayList<>();
                    for (Object o : builtOptions) {
                        Duration candidate = (Duration) o;
                        if (Duration.c(candidate.d,
                                ((Duration) durationState.getValue()).d) < 0) {
                            filtered.add(candidate);
                        }
                    }
                    List defaults = DefaultValues.values;
                    // The current selection, wrapped by Mb.b_2.g, is combined with the surviving
                    // candidates through Mb.f_2.L.
                    durations = Mb.f_2.L(
                            Mb.b_2.g(reminderDuration),
                            filtered
                    );
                }

                ArrayList result = new ArrayList<>(
                        Mb.c_2.m(durations, 10));

                // Each duration becomes a ReminderOption, and showOptions is reread for every
                // entry. Highlight is false whenever that cell holds null; otherwise it depends on
                // Duration.c of the Activity2's duration against this entry being negative.
                for (Object o : durations) {
                    Duration d = (Duration) o;

                    long millis = d.d;
                    Activity2 current = (Activity2)
                            optionsVisible.getValue();
                    boolean highlight = (current != null &&
                            Duration.c(current.duration(), millis) < 0);
                    result.add(new ReminderOption(millis, highlight));
                }

                return result;
            }

            default: {
                KProperty[] props = TrackingScreenContent3.properties;

                // Only the Duration.f and Duration.i results feed the event. They are paired with
                // DurationUnit.HOURS and DurationUnit.MINUTES respectively and joined with
                // Duration.o, while the results of the other Duration calls are discarded.
                long durationMs = ((Duration) stateHolder.getValue()).d;

                Duration.g(durationMs);
                int d1 = Duration.f(durationMs);
                int d2 = Duration.i(durationMs);
                Duration.k(durationMs);
                Duration.j(durationMs);

                long hours = DurationKt.f(d1, DurationUnit.HOURS);
                long minutes = DurationKt.f(d2, DurationUnit.MINUTES);

                long total = Duration.o(hours, minutes);

                DurationSelected selection = new DurationSelected(total);
                ((TrackingState) durationState.getValue()).onEvent.invoke(selection);
                optionsVisible.setValue(Boolean.FALSE);

                return Unit.a;
            }
        }
    }
}
