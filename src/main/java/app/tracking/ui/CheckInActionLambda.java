/*
 * Maps an integer kind, chosen at construction, to one check-in action that runs when the lambda
 * is invoked with no arguments. Kind 0 dispatches OnDismiss, kinds 1 and 2 dispatch OnSubmit, and
 * kinds 3, 4, 6 and 7 dispatch OnClear. Kind 5 starts camera capture on the activity, and every
 * other value, including negatives, dispatches OnBack. Each dispatch calls the activity's
 * getCheckInViewModel() at invoke time, so the view model is looked up when the action runs, not
 * at construction.
 */
package app.tracking.ui;

import com.belvitra.features.tracking.CheckInActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.checkin.ui.OnBack;
import app.checkin.ui.OnClear;
import app.checkin.ui.OnDismiss;
import app.checkin.ui.OnSubmit;

public final class CheckInActionLambda implements Function0 {

    /**
     * Fixed per instance; values 1 and 2 behave alike, as do 3, 4, 6 and 7.
     */
    public final int kind;
    public final CheckInActivity activity;

    public CheckInActionLambda(CheckInActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                OnDismiss action = OnDismiss.INSTANCE;
                int key = CheckInActivity.CHECK_IN_INIT;
                activity.getCheckInViewModel().dispatch(action);
                return Unit.INSTANCE;

            case 1:
                OnSubmit submit3 = OnSubmit.INSTANCE;
                int key2 = CheckInActivity.CHECK_IN_INIT;
                activity.getCheckInViewModel().dispatch(submit3);
                return Unit.INSTANCE;

            case 2:
                OnSubmit submit2 = OnSubmit.INSTANCE;
                int key3 = CheckInActivity.CHECK_IN_INIT;
                activity.getCheckInViewModel().dispatch(submit2);
                return Unit.INSTANCE;

            case 3:
                OnClear closed = OnClear.INSTANCE;
                int key4 = CheckInActivity.CHECK_IN_INIT;
                activity.getCheckInViewModel().dispatch(closed);
                return Unit.INSTANCE;

            case 4:
                OnClear closed2 = OnClear.INSTANCE;
                int key5 = CheckInActivity.CHECK_IN_INIT;
                activity.getCheckInViewModel().dispatch(closed2);
                return Unit.INSTANCE;

            case 5:
                int key6 = CheckInActivity.CHECK_IN_INIT;
                // The only branch that does not go through the view model; it calls the activity
                // directly.
                activity.launchCameraCapture();
                return Unit.INSTANCE;

            case 6:
                OnClear closed3 = OnClear.INSTANCE;
                int key7 = CheckInActivity.CHECK_IN_INIT;
                activity.getCheckInViewModel().dispatch(closed3);
                return Unit.INSTANCE;

            case 7:
                OnClear closed4 = OnClear.INSTANCE;
                int key8 = CheckInActivity.CHECK_IN_INIT;
                activity.getCheckInViewModel().dispatch(closed4);
                return Unit.INSTANCE;

            // Catches any kind outside 0 to 7, so an unexpected value falls back to OnBack rather
            // than failing.
            default:
                OnBack back = OnBack.INSTANCE;
                int key9 = CheckInActivity.CHECK_IN_INIT;
                activity.getCheckInViewModel().dispatch(back);
                return Unit.INSTANCE;
        }
    }
}
