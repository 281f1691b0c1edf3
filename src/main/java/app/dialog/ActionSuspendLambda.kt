/*
 * Suspending CoroutineScope extension that simply runs the given action once, inline.
 */
package app.dialog

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ActionSuspendLambda(action: () -> Unit) {
    action()
}
