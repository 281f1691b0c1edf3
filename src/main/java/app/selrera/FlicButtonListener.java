/*
 * Turns button callbacks into values on the view model's flows. Gestures go to lazyDefaultFlow as
 * ButtonEvent values, and press changes go to lazyDefaultState as Booleans. FlicScreenContent
 * collects both flows.
 */
package app.selrera;

import com.belvitra.button.calnolin.Flic2ViewModel;

import app.ble2.BleDeviceState;
import app.ble2.ButtonListener;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class FlicButtonListener extends ButtonListener {
    public final Flic2ViewModel viewModel;

    public FlicButtonListener(Flic2ViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onButtonEvent(BleDeviceState device, boolean active, boolean released, long timestamp, boolean singleClick, boolean doubleClick, boolean hold) {
        // Events flagged active are dropped. Single click wins over double click, and double click
        // over hold, so an event with both singleClick and hold publishes SINGLE, and one with
        // none of the three publishes nothing.
        if (active) return;

        if (singleClick) {
            MutableStateFlow stateFlow = (MutableStateFlow) viewModel.lazyDefaultFlow.getValue();
            ButtonEvent event = ButtonEvent.SINGLE;
            stateFlow.setValue(event);
        } else if (doubleClick) {
            MutableStateFlow stateFlow = (MutableStateFlow) viewModel.lazyDefaultFlow.getValue();
            ButtonEvent event = ButtonEvent.DOUBLE;
            stateFlow.setValue(event);
        } else if (hold) {
            MutableStateFlow stateFlow = (MutableStateFlow) viewModel.lazyDefaultFlow.getValue();
            ButtonEvent event = ButtonEvent.HOLD;
            stateFlow.setValue(event);
        }
    }

    @Override
    public void onButtonPressChanged(BleDeviceState device, boolean pressed, boolean active, long timestamp, boolean released, boolean success) {
        // released takes precedence: it publishes false even when success is also true. With
        // neither flag set, the state is left as it was.
        if (released) {
            MutableStateFlow stateFlow = (MutableStateFlow) viewModel.lazyDefaultState.getValue();
            stateFlow.setValue(Boolean.FALSE);
        } else if (success) {
            MutableStateFlow stateFlow = (MutableStateFlow) viewModel.lazyDefaultState.getValue();
            stateFlow.setValue(Boolean.TRUE);
        }
    }
}
