/*
 * Tracks the grant status of one runtime permission as observable state. The status is computed
 * once at construction and again only when refresh is called, so getStatus returns the cached
 * value until then.
 */
package app.permission

import android.app.Activity
import android.content.Context
import C0.j0_2
import C0.q0_2
import g.c_2
import androidx.core.content.ContextCompat

class PermissionState(val permission: String, val context: Context, val activity: Activity) {

    var launcher: c_2? = null
    val state: q0_2<SilentSafeUiState>

    fun checkStatus(): SilentSafeUiState {
        // Zero is PackageManager.PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(context, permission) == 0) {
            return ContactDetailBlock.granted
        }
        val activity = activity
        // Any other result yields a ProfileSyncTask carrying the result of X1.f_2.h for this
        // activity and permission.
        return ProfileSyncTask(
            shouldShowRequestPermissionRationale = X1.f_2.h(
                activity,
                permission
            )
        )
    }

    fun getStatus(): SilentSafeUiState = state.value

    init {
        state =
            C0.e_2.C(checkStatus(), j0_2.e)
    }

    fun refresh() {
        state.value = checkStatus()
    }
}
