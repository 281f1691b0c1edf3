// Stand-in (not the project's code) for the R8 name of androidx.core's ContextCompat (Y1.g_2), as
// the V.BTTN's Bluetooth LE code calls it: a(context, permission) = checkSelfPermission.
package Y1

import android.content.Context
import androidx.core.content.ContextCompat

object g_2 {
    @JvmStatic
    fun a(context: Context, permission: String) = ContextCompat.checkSelfPermission(context, permission)
}
