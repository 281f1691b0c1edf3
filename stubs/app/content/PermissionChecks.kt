// Stand-in (not the project's code) for the decompiled name of androidx.core's
// ContextCompat.checkSelfPermission (app.content.PermissionChecks).
package app.content

import android.content.Context
import androidx.core.content.ContextCompat

object PermissionChecks {
    fun checkSelfPermission(context: Context, permission: String) = ContextCompat.checkSelfPermission(context, permission)
}
