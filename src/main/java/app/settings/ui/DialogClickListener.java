/*
 * Handles a dialog button click by kind, casting the ListenerContext host to the activity that
 * kind expects. Kind 0 saves phone-motion settings through the activity's view model, and kind 1
 * finishes the setup activity. Any other kind dismisses the dialog and finishes the payment
 * activity. The button index argument is never read.
 */
package app.settings.ui;

import android.content.DialogInterface;

import androidx.lifecycle.Y_2;

import com.belvitra.features.setup.ActivitySetupActivity;
import com.belvitra.payment.PaymentActivity;
import com.belvitra.settings.PhoneMotionSettingsActivity;
import com.belvitra.settings.PhoneMotionSettingsViewModel;

import coroutine.CoroutineLauncher;

import screen.ListenerContext;

/**
 * @noinspection ClassCanBeRecord, Anonymous2MethodRef
 */
public final class DialogClickListener
        implements DialogInterface.OnClickListener {
    public final int kind;
    public final ListenerContext host;

    public DialogClickListener(ListenerContext host,
                               int i) {
        this.kind = i;
        this.host = host;
    }

    @Override
    public final void onClick(final DialogInterface p0, int p1) {
        ListenerContext host = this.host;
        // A host of the wrong activity type for its kind throws ClassCastException at the cast.
        switch (this.kind) {
            case 0: {
                int i = PhoneMotionSettingsActivity.defaultIndex;

                final PhoneMotionSettingsViewModel phoneMotionSettingsViewModel = (PhoneMotionSettingsViewModel) ((PhoneMotionSettingsActivity) host).viewModelDelegate.getValue();
                SaveDestination saveDestination = SaveDestination.INSTANCE;
                // PhoneMotionSettingsSaveAction gets the view model and SaveDestination.INSTANCE
                // and is handed to CoroutineLauncher.launch; this branch does not dismiss the
                // dialog itself.
                CoroutineLauncher.launch(Y_2.k(phoneMotionSettingsViewModel), null, null, new PhoneMotionSettingsSaveAction(phoneMotionSettingsViewModel, saveDestination, null), 3);

                return;
            }
            case 1: {
                ((ActivitySetupActivity) host).finish();

                return;
            }
            default: {
                int i3 = PaymentActivity.initialState;

                // The dialog is dismissed before the host activity is finished.
                p0.dismiss();

                ((PaymentActivity) host).finish();
            }
        }
    }
}
