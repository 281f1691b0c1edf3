// Stand-in: decompiled name of the photo picker's SDK extension check (the activity library's
// PickVisualMedia asks the R extension's version); hands on to the platform's SdkExtensions.
package app.helpers

import android.os.Build
import android.os.ext.SdkExtensions

object SdkHelper {
    @JvmStatic
    fun extensionVersion(): Int = SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R)
}
