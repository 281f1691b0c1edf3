package observers

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * The tab home's in-app update check (what InAppUpdateLifecycleObserver does for the older tab
 * screen): it asks Play for update info on create and again on every resume, and when an update
 * is available starts Play's immediate update flow through [activityResultLauncher].
 */
class TabLifecycleObserver(
    context: Context,
    private val activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>,
) : DefaultLifecycleObserver {
    private val updateManager: AppUpdateManager = AppUpdateManagerFactory.create(context.applicationContext ?: context)

    override fun onCreate(owner: LifecycleOwner) = checkForUpdate()

    override fun onResume(owner: LifecycleOwner) = checkForUpdate()

    private fun checkForUpdate() {
        // Only a success listener: a failed lookup is not reported.
        updateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                updateManager.startUpdateFlowForResult(info, activityResultLauncher, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
            }
        }
    }
}
