package app.ui5

import android.content.pm.PackageInfo
import androidx.core.content.pm.PackageInfoCompat

object PackageInfoUtils {
    /** The package's version code, the long one on every API level. */
    fun versionCode(info: PackageInfo): Long = PackageInfoCompat.getLongVersionCode(info)
}
