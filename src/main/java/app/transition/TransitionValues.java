/*
 * Property values captured for one view, keyed by name, together with the child transitions that
 * captured them. Two instances are equal when they refer to the same view object and hold equal
 * maps.
 */
package app.transition;

import app.helpers.StringHelper;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public final class TransitionValues {
    public final HashMap<String, Object> values = new HashMap<>();
    public final View view;

    public final ArrayList<Disposable> targetedTransitions = new ArrayList<>();

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof TransitionValues) {
            TransitionValues values = (TransitionValues) other;
            // The views are compared by identity, not with equals, while the maps are compared by
            // content.
            return view == values.view && this.values.equals(values.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal instances share a view and have equal maps, so this sum of 31 times the view hash
        // plus the map hash matches equals.
        int result = 31 * view.hashCode();
        result = result + values.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The text starts with the hex hash code and the view line, then appends each entry as
        // four spaces, key, ": " and value. HashMap gives the keys in no fixed order.
        String returnValue = StringHelper.concat(StringHelper.concatToBuilder("TransitionValues@"
                + Integer.toHexString(hashCode()) + ":\n", "    view = ").append(view)
                .append("\n").toString(), "    values:");
        for (String s : values.keySet()) {
            returnValue += "    " + s + ": " + values.get(s) + "\n";
        }
        return returnValue;
    }
}
