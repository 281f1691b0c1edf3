/*
 * Turns the results of activity launches made from the setup activity into events on the
 * activity's shared SetupViewModel. Kind 0 forwards a selected event instance, kind 1 forwards a
 * chosen destination, and any other kind forwards a chosen start location.
 */
package app.screens;

import app.setup.OnSetDestination;
import app.setup.OnSetStartLocation;
import app.setup.OnEventInstanceSelected;

import app.data.models.Location2;
import app.data.models.EventInstance;

import com.belvitra.features.setup.ActivitySetupActivity;

import kotlin.Pair;

import app.chooselocation.ChosenLocation;

import androidx.activity.result.ActivityResultCallback;

public final class SetupResultListener implements ActivityResultCallback<Object> {
    public final int kind;
    public final ActivitySetupActivity activity;

    public SetupResultListener(ActivitySetupActivity activitySetupActivity, int i) {
        this.kind = i;
        this.activity = activitySetupActivity;
    }

    @Override // ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Never assigned, so the label sent is null whenever no location came back.
        String missingLabel = null;
        ActivitySetupActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                EventInstance eventInstance = (EventInstance) obj;
                // A null result sends no event at all, unlike the two location branches.
                if (eventInstance != null) {
                    activity.getViewModel().handleEvent(new OnEventInstanceSelected(eventInstance));
                }
                return;
            }
            case 1: {
                ChosenLocation chosenLocation = (ChosenLocation) obj;
                Pair pair;
                // A null chosen location still sends OnSetDestination, with a null coordinate pair
                // and a null label.
                if (chosenLocation != null) {
                    Double latitude = chosenLocation.getLatitude();
                    Double longitude = chosenLocation.getLongitude();
                    pair = new Pair<>(latitude, longitude);
                } else {
                    pair = null;
                }
                activity.getViewModel().handleEvent(new OnSetDestination(pair, chosenLocation != null ? chosenLocation.getAddress() : missingLabel));
                return;
            }
            default: {
                ChosenLocation chosenLocation = (ChosenLocation) obj;
                Location2 location = chosenLocation != null
                        ? new Location2(chosenLocation.getLatitude(), chosenLocation.getLongitude(), 0L, 0.0F, 0.0, 28) : null;
                // A null result still sends OnSetStartLocation, with a null location, a null label
                // and the fixed false flag.
                activity.getViewModel().handleEvent(new OnSetStartLocation(location, chosenLocation != null ? chosenLocation.getAddress() : missingLabel, false));
                return;
            }
        }
    }
}
