package app.signup.profile

import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.belvitra.features.signup.ProfileActivity
import com.belvitra.signup.ProfileEvent
import kotlinx.coroutines.CoroutineScope

/**
 * While ProfileActivity is started, follows the profile screen's events and does the activity's
 * part (the decompiled EventCollector, kind 4, bound to ProfileActivity's onEvent): the progress
 * dialog while the profile is saved, the terms and conditions in the browser, and the restart of
 * the app once the profile is saved.
 */
class ProfileSyncTask(
    private val activity: ProfileActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.profileViewModel.stateStore.eventModel.eventFlow.collect { event ->
            when (event) {
                ProfileEvent.Restart -> {
                    // There may be no launch intent for the package, and then the restart is
                    // skipped without notice.
                    val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                    if (intent != null) {
                        activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                        activity.finish()
                    }
                }
                is ProfileEvent.HideProgress -> activity.progressDialogUtil.dismiss()
                is ProfileEvent.ShowProgress -> activity.progressDialogUtil.show(activity.getString(2131821311))
                ProfileEvent.OpenTerms ->
                    CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse("https://app.vendor.example/corporate-terms"))
                else -> {}
            }
        }
    }
}
