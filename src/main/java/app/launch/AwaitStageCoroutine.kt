/*
 * Runs one sync on the coordinator's shared activity sync queue.
 */
package app.launch

internal class AwaitStageCoroutine(
    private val owner: LaunchCoordinator
) {

    suspend fun run() {
        owner.dataStore.sync()
    }
}
