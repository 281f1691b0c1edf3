/*
 * When invoked, it installs the captured launcher on the PermissionState and returns a
 * PermissionLauncherDisposable for that state with the same mode. The two branches differ only in
 * that mode.
 */
package app.permission

import C0.N_2
import e.h_2
import kotlin.jvm.internal.Lambda

class PermissionEffectLambda(
    val `$permissionState`: PermissionState,
    val `$launcher`: h_2,
    val mode: Int
) : Lambda<Any?>(1), Function1<N_2, Any?> {
    override fun invoke(`$this$DisposableEffect`: N_2): Any? {
        when (mode) {
            0 -> {
                `$permissionState`.launcher = `$launcher`
                return PermissionLauncherDisposable(`$permissionState`, 0)
            }
            else -> {
                `$permissionState`.launcher = `$launcher`
                return PermissionLauncherDisposable(`$permissionState`, 1)
            }
        }
    }
}
