package app.ui5

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.belvitra.workers.SetFCMTokenWorker

/**
 * Hands a new FCM registration token to the server: SetFCMTokenWorker sends it (input "fcm_token")
 * once the user is signed in. Called after sign-in (MainActivity) and when Firebase issues a new
 * token (GHSFirebaseMessagingService.onNewToken).
 */
object TokenRegistrar {
    @JvmStatic
    fun register(context: Context, token: String) {
        val request = OneTimeWorkRequestBuilder<SetFCMTokenWorker>()
            .setInputData(workDataOf("fcm_token" to token))
            .build()
        WorkManager.getInstance(context).enqueue(request)
    }
}
