/*
 * A Disposable that groups child transitions and plays them either all at once or one after
 * another, depending on playTogether. Several setters (duration when it is not negative,
 * interpolator, propagation, epicenter callback and ordering) are pushed to every current child.
 * changeFlags records the last four so that addTransition can apply them to children added later.
 * Capture, pause, cancel, play and createAnimators fan out to the children. start wires
 * TransitionSetListener objects so that the set notifies start once and ends when numRunning
 * reaches zero.
 */
package app.transition;

import app.helpers.StringHelper;
import app.runtime.NetworkReporter;

import propagation.TransitionPropagation;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public class TransitionSet extends Disposable {

    /**
     * addTransition sets each child's parent to this set. clone gives the copy its own list.
     */
    public ArrayList<Disposable> transitions = new ArrayList<>();

    /**
     * true starts every child together. false starts each child only after the previous one ends.
     */
    public boolean playTogether = true;
    /**
     * The mode-1 listener sets this on the first child start and clears it when the count reaches
     * zero, so notifyStart fires once per run.
     */
    public boolean started = false;
    /**
     * start sets this to the number of children, and the mode-1 listener lowers it by one as each
     * child ends.
     */
    public int numRunning;
    /**
     * A bitmask built from the four constants below. The setters OR their bit in, and
     * addTransition reads it.
     */
    public int changeFlags = 0;
    private static final int INTERPOLATOR_CHANGED = 0x1;
    private static final int ORDERING_CHANGED = 0x2;
    private static final int PROPAGATION_CHANGED = 0x4;
    private static final int EPICENTER_CHANGED = 0x8;

    @Override
    public final void applyOrdering() {
        // Setting the flag lets children added later also receive applyOrdering.
        changeFlags |= ORDERING_CHANGED;
        for (int i = 0, size = transitions.size(); i < size; i++) {
            transitions.get(i).applyOrdering();
        }
    }

    @Override
    public final void setStartDelay(long startDelay) {
        // The delay is only stored here. createAnimators later adds it to the children.
        this.startDelay = startDelay;
    }


    @Override
    public final String toStringIndented(String indent) {
        // Each child goes on its own line, indented two spaces more than its parent: an indent of
        // "" puts children at "  " and their children at "    ".
        String result = super.toStringIndented(indent);
        for (int i = 0; i < transitions.size(); ++i) {
            result = StringHelper.concatToBuilder(result, "\n").append(transitions.get(i)
                    .toStringIndented(indent + "  ")).toString();
        }
        return result;
    }

    public final void addTransition(Disposable transition) {
        transitions.add(transition);
        transition.parent = this;
        // Only a duration that is not negative is copied to the child. A set duration of -1 leaves
        // the child's own duration alone.
        long duration = this.duration;
        if (duration >= 0) {
            transition.setDuration(duration);
        }
        // These checks replay onto the new child each setting made before it was added, in the
        // order interpolator, ordering, propagation, epicenter.
        if ((changeFlags & INTERPOLATOR_CHANGED) != 0) {
            transition.setInterpolator(interpolator);
        }
        if ((changeFlags & ORDERING_CHANGED) != 0) {
            transition.applyOrdering();
        }
        if ((changeFlags & PROPAGATION_CHANGED) != 0) {
            transition.setPropagation(propagation);
        }
        if ((changeFlags & EPICENTER_CHANGED) != 0) {
            transition.setEpicenterCallback(epicenterCallback);
        }
    }

    @Override
    public final void setDuration(long duration) {
        // A negative value is stored on the set but not pushed to the children.
        this.duration = duration;
        if (duration >= 0) {
            if (transitions != null) {
                for (int i = 0, size = transitions.size(); i < size; i++) {
                    transitions.get(i).setDuration(duration);
                }
            }
        }
    }

    @Override
    public final void setEpicenterCallback(EpicenterCallback epicenterCallback) {
        this.epicenterCallback = epicenterCallback;
        // The flag is set before the loop, so children added later get the same callback.
        changeFlags |= EPICENTER_CHANGED;
        for (int i = 0, size = transitions.size(); i < size; i++) {
            transitions.get(i).setEpicenterCallback(epicenterCallback);
        }
    }

    @Override
    public final void addTarget(View target) {
        // The target is added to every child and also to this set's own targets.
        for (int i = 0; i < transitions.size(); ++i) {
            transitions.get(i).addTarget(target);
        }
        targets.add(target);
    }

    @Override
    public final void setInterpolator(TimeInterpolator interpolator) {
        // The flag is set and the children are updated before this set's own field is assigned.
        changeFlags |= INTERPOLATOR_CHANGED;
        if (transitions != null) {
            for (int i = 0, size = transitions.size(); i < size; i++) {
                transitions.get(i).setInterpolator(interpolator);
            }
        }
        this.interpolator = interpolator;
    }

    @Override
    public final void setPropagation(TransitionPropagation propagation) {
        // The base class stores the propagation first, and then every child receives the same
        // object.
        super.setPropagation(propagation);
        changeFlags |= PROPAGATION_CHANGED;
        if (transitions != null) {
            for (int i = 0; i < transitions.size(); ++i) {
                transitions.get(i).setPropagation(propagation);
            }
        }
    }

    @Override
    public final void removeTarget(View target) {
        // The target is removed from every child as well as from this set.
        for (int i = 0; i < transitions.size(); ++i) {
            transitions.get(i).removeTarget(target);
        }
        targets.remove(target);
    }

    @Override
    public final void pause(View sceneRoot) {
        // This set pauses before its children do.
        super.pause(sceneRoot);
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            transitions.get(i).pause(sceneRoot);
        }
    }

    @Override
    public final Disposable removeListener(TransitionListener listener) {
        // This set is returned so calls can be chained. The children's listeners are left
        // untouched.
        super.removeListener(listener);
        return this;
    }

    @Override
    public final void createAnimators(ViewGroup sceneRoot, NetworkReporter startValues,
                                   NetworkReporter endValues, ArrayList startValuesList,
                                   ArrayList endValuesList) {
        // With a set delay of 100, a playTogether child that already has a delay of 50 gets 150,
        // and a child with no delay gets 100. In sequence only the first child (i == 0) receives
        // the delay, because each later child starts when the one before it ends.
        long startDelay = this.startDelay;
        for (int i = 0, size = transitions.size(); i < size; i++) {
            Disposable transition = transitions.get(i);
            // Pass this set's start delay on to the children
            if (startDelay > 0 && (playTogether || i == 0)) {
                long currentDelay = transition.startDelay;
                if (currentDelay > 0) {
                    transition.setStartDelay(currentDelay + startDelay);
                } else {
                    transition.setStartDelay(startDelay);
                }
            }
            // Every child appends its animators to the same shared lists.
            transition.createAnimators(sceneRoot, startValues, endValues,
                    startValuesList, endValuesList);
        }
    }

    @Override
    public final void playTransition(ViewGroup sceneRoot) {
        // This set plays before its children do.
        super.playTransition(sceneRoot);
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            transitions.get(i).playTransition(sceneRoot);
        }
    }

    @Override
    public final void captureStartValues(TransitionValues transitionValues) {
        // Nothing is captured unless this set accepts the view. Each child that also accepts it
        // captures its values and is recorded in targetedTransitions.
        if (isValidTarget(transitionValues.view)) {
            Iterator<Disposable> child = transitions.iterator();
            while (child.hasNext()) {
                Disposable transition = child.next();
                if (transition.isValidTarget(transitionValues.view)) {
                    transition.captureStartValues(transitionValues);
                    transitionValues.targetedTransitions.add(transition);
                }
            }
        }
    }

    @Override
    public final void capturePropagationValues(TransitionValues transitionValues) {
        // Unlike the capture methods, this does no target check and goes to every child.
        for (int i = 0, size = transitions.size(); i < size; i++) {
            transitions.get(i).capturePropagationValues(transitionValues);
        }
    }

    @Override
    public final void captureEndValues(TransitionValues transitionValues) {
        // This mirrors captureStartValues: the same target filter applies, and each capturing
        // child is recorded again.
        if (isValidTarget(transitionValues.view)) {
            Iterator<Disposable> child = transitions.iterator();
            while (child.hasNext()) {
                Disposable transition = child.next();
                if (transition.isValidTarget(transitionValues.view)) {
                    transition.captureEndValues(transitionValues);
                    transitionValues.targetedTransitions.add(transition);
                }
            }
        }
    }

    @Override
    public final void cancel() {
        // This set is cancelled before its children are.
        super.cancel();
        for (int i = 0, size = transitions.size(); i < size; i++) {
            transitions.get(i).cancel();
        }
    }

    @Override
    public final void start() {
        // An empty set signals start and end right away, without attaching any listeners.
        if (transitions.isEmpty()) {
            notifyStart();
            end();
            return;
        }
        // One shared mode-1 listener watches every child, so a single count covers the whole set.
        TransitionSetListener listener = new TransitionSetListener();
        listener.transitionSet = this;
        for (Disposable transition : transitions) {
            transition.attachListener(listener);
        }
        // The count is set before any child starts, so an early end cannot drop it below zero.
        numRunning = transitions.size();
        if (!playTogether) {
            // Setup sequence with listeners
            for (int i = 1; i < transitions.size(); ++i) {
                // For children A, B and C, A gets a listener that starts B and B gets one that
                // starts C. Then only A is started below.
                Disposable previousTransition = transitions.get(i - 1);
                Disposable nextTransition = transitions.get(i);
                previousTransition.attachListener(new TransitionSetListener(nextTransition));
            }
            Disposable firstTransition = transitions.get(0);
            // If the first child is null, nothing starts.
            if (firstTransition != null) {
                firstTransition.start();
            }
        } else {
            // Every child starts at once, in list order.
            for (Disposable transition : transitions) {
                transition.start();
            }
        }
    }

    @Override
    public final Disposable clone() {
        // The fresh list stops the copy from sharing children with this set. Each cloned child's
        // parent is then pointed at the copy.
        TransitionSet clone = (TransitionSet) super.clone();
        clone.transitions = new ArrayList<>();
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            Disposable childClone = transitions.get(i).clone();
            clone.transitions.add(childClone);
            childClone.parent = clone;
        }
        return clone;
    }
}
