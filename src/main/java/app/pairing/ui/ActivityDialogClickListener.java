/*
 * Turns a dialog button click into a view-model event. Kind 0 publishes DismissEvent and every
 * other kind publishes SessionState, both through the activity's viewModel().publish.
 */
package app.pairing.ui;

import android.content.DialogInterface;

import com.belvitra.button.vbttn.VBTTNActivity;

public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final VBTTNActivity activity;

    public ActivityDialogClickListener(VBTTNActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    /**
     * The dialog and the index of the clicked button are ignored, so only the kind fixed at
     * construction decides which event is sent.
     */
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                this.activity.viewModel().publish(DismissEvent.INSTANCE);
                break;
            default:
                this.activity.viewModel().publish(SessionState.INSTANCE);
                break;
        }
    }
}
