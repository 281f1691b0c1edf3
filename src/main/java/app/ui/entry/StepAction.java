/*
 * Updates an n0_2 counter through CounterControl.setCounter. Kind 0 steps it down by one, while
 * kinds 1, 2 and all others set it to 5.
 */
package app.ui.entry;

import C0.n0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui5.CounterControl;

/**
 * Updates a counter state: {@code kind} 0 decrements it, every other kind sets it to 5.
 */
public final class StepAction implements Function0 {
    public final int kind;

    public final n0_2 counter;

    public StepAction(int kind, n0_2 counter) {
        this.kind = kind;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                n0_2 counter = this.counter;
                // Reads the current value with e() and writes one less: 3 becomes 2, and 0 becomes
                // -1, since no bound is applied here.
                CounterControl.setCounter(counter.e() - 1, counter);
                return Unit.INSTANCE;
            }
            // Kinds 1 and 2 and the default branch all set 5, so only kind 0 behaves differently.
            case 1:
                CounterControl.setCounter(5, this.counter);
                return Unit.INSTANCE;
            case 2:
                CounterControl.setCounter(5, this.counter);
                return Unit.INSTANCE;
            default:
                CounterControl.setCounter(5, this.counter);
                return Unit.INSTANCE;
        }
    }
}
