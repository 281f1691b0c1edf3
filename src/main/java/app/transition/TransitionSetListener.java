/*
 * Listener that TransitionSet.start attaches to its children. In mode 0 it waits for one child to
 * end, starts the next transition, and then detaches. In mode 1 it reports the set's start on the
 * first child start, counts down numRunning as each child ends, and ends the set at zero.
 */
package app.transition;

public final class TransitionSetListener extends TransitionListenerAdapter {

    /**
     * In mode 0 this holds the transition to start next. In mode 1 it holds the TransitionSet
     * itself, which is cast where it is used.
     */
    public Disposable transitionSet;
    // 0: starts the next transition of a sequence, 1: tracks the whole set
    public final int mode;

    public TransitionSetListener() {
        mode = 1;
    }

    public TransitionSetListener(Disposable transitionSet) {
        mode = 0;
        this.transitionSet = transitionSet;
    }

    @Override
    public void onTransitionStart(Disposable transition) {
        // Starts of children are ignored in mode 0. Mode 1 acts only while started is false.
        switch (mode) {
            case 1: {
                TransitionSet set = (TransitionSet) transitionSet;
                if (!set.started) {
                    set.notifyStart();
                    set.started = true;
                }
                break;
            }
        }
    }

    @Override
    public final void onTransitionEnd(Disposable transition) {
        switch (mode) {
            case 0: {
                // Sequential playback: start the next transition
                Disposable nextTransition = transitionSet;
                // The next transition is started before this listener is removed from the one that
                // just ended.
                nextTransition.start();
                transition.removeListener(this);
                break;
            }
            case 1: {
                TransitionSet set = (TransitionSet) transitionSet;
                // With three children the count goes 3, 2, 1, 0. At zero, started is cleared so a
                // later run can notify again, and the set ends.
                --set.numRunning;
                if (set.numRunning == 0) {
                    set.started = false;
                    set.end();
                }
                // Removal happens on every end, so each child reports to the count only once.
                transition.removeListener(this);
            }
        }
    }
}
