/*
 * A single DialogInterface click listener serves several dialogs. The action is chosen by the id
 * fixed at construction, and the which argument is ignored.
 */
package app.features.starttracking

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import app.android.openPlayStoreListing
import com.belvitra.payment.PaymentActivity

class StartTrackingDialogListener(

    val owner: StartTrackingViewModel2,
    val id: Int
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        // Ids 0, 2 and 5 open the system location settings, this app's store listing and the
        // payment screen. Ids 1, 3 and 4 emit events to the view model. Any other id, including a
        // negative one, emits FlightEvent.
        when (id) {
            0 -> owner.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            1 -> owner.viewModel.emitEvent(SilentSafeUiState)
            2 -> owner.openPlayStoreListing(owner.packageName)
            3 -> owner.viewModel.emitEvent(ActivityDataSource)
            4 -> owner.viewModel.emitEvent(SyncEvent)
            5 -> owner.startActivity(Intent(owner, PaymentActivity::class.java))
            else -> owner.viewModel.emitEvent(FlightEvent)
        }
    }
}
