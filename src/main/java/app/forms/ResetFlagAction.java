/*
 * Holds a C0.i0_2 and, when resetFlag is called, writes Boolean false into it through setValue.
 */
package app.forms;

import C0.i0_2;

import host.DialogHost;

public final class ResetFlagAction {
    // Selects the call site this action was created for; both behave alike.
    public final int variant;
    public final i0_2 visibleState;

    public ResetFlagAction(DialogHost owner, i0_2 mutableState, int variant) {
        this.variant = variant;
        visibleState = mutableState;
    }

    /**
     * Makes the same write for every variant, so repeated calls leave the value false.
     */
    public final void resetFlag() {
        switch (variant) {
            case 0:
                visibleState.setValue(Boolean.valueOf(false));
                return;
            default:
                visibleState.setValue(Boolean.valueOf(false));
                return;
        }
    }
}
