package app.activity

import android.content.Context
import android.content.pm.PackageManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the Renrerix app ("zoleoinc.renrerix") is on this device, which a manual check-in reads
 * to limit its request to five seconds.
 */
@Singleton
class CurrentTaskFlowProvider @Inject constructor(@ApplicationContext context: Context) {
    val available: StateFlow<Boolean> = MutableStateFlow(
        try {
            context.packageManager.getPackageInfo("zoleoinc.renrerix", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    )
}
