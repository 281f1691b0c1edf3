package app.ui5

import android.content.pm.PackageInfo
import androidx.core.content.pm.PackageInfoCompat

object PackageInfoUtils {
    /** The version code, the long one where the platform has it. */
    fun versionCode(info: PackageInfo): Long = PackageInfoCompat.getLongVersionCode(info)
}
