/*
 * Wraps one string in a snapshot MutableState, so composables that read it through getState or
 * getText are recomposed when it is set. A Saver stores just the string and rebuilds a new
 * StringState from it.
 */
package app.dialog;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt;


/**
 * Holds a string in observable Compose state.
 */
public final class StringState {

    /**
     * Only the current string is saved, and restoring constructs a fresh StringState. The restored
     * object is therefore a different instance holding the same text.
     */
    public static final Saver<StringState, Object> StateSaver
            = SaverKt.Saver((scope, state) -> ((StringState) state).getState(), value -> new StringState((String) value));

    public final MutableState state;

    public StringState(String value) {
        // Under structural equality, assigning a string equal to the current one is not recorded
        // as a change.
        this.state = SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    public final String getState() {
        return (String) this.state.getValue();
    }

    /** The string, as text fields name it. */
    public final String getText() {
        return getState();
    }

    public final void setText(String value) {
        // setText and setState write the same state, just as getText and getState read it.
        setState(value);
    }

    public final void setState(String value) {
        this.state.setValue(value);
    }
}
