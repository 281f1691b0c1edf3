/*
 * Holds only the injected current-task event model as a public field. It builds no state and
 * starts no work.
 */
package com.belvitra.tracking;

import androidx.lifecycle.ViewModel;

import runtime.Intrinsics;

import state.EventModel;

public final class SilentSafeViewModel extends ViewModel {
    public final EventModel currentTaskEventModel;

    public SilentSafeViewModel(EventModel currentTaskEventModel) {
        Intrinsics.checkNotNullParameter(currentTaskEventModel, "currentTaskEventModel");
        super();
        this.currentTaskEventModel = currentTaskEventModel;
    }
}
