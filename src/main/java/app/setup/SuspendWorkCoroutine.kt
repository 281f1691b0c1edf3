/*
 * Suspends until awaitWork on the given Navigator returns.
 */
package app.setup

import s0.Navigator

suspend fun suspendWorkCoroutine(workManager: Navigator) {
    workManager.awaitWork()
}
