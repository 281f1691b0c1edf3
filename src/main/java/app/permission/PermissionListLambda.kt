/*
 * Answers one of three questions about a PermissionGroup, chosen by mode: whether the group is
 * settled, which permissions are not yet granted, and whether any permission is denied according
 * to TextUtils2.isDenied.
 */
package app.permission

import app.ui5.TextUtils2
import kotlin.jvm.internal.Lambda

class PermissionListLambda(val `$s`: PermissionGroup, val mode: Int) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                // True when every permission is granted or no pending request remains.
                val permissions = `$s`.permissions
                if (permissions.isNotEmpty()) {
                    if (permissions.all { it.getStatus() == ContactDetailBlock.granted }) return true
                    if (`$s`.pendingRequests.value.isNotEmpty()) return false
                }
                // For example, two permissions with one not granted and no pending requests return
                // true, and an empty group also returns true.
                return true
            }
            1 -> {
                return `$s`.permissions.filterNot { it.getStatus() == ContactDetailBlock.granted }
            }
            else -> {
                // An empty group returns false here.
                return `$s`.permissions?.takeIf { it.isNotEmpty() }?.let {
                    it.any { state ->
                        TextUtils2.isDenied(state.getStatus())
                    }
                } ?: false
            }
        }

    }
}
