/*
 * Copies the Boolean that the preferences store passes to runWith into the shared muted flag.
 */
package app.reminder

import C0.i0_2

class ReminderCollectLambda(
    private val repositories: ReminderRepositories, private val mutedState: i0_2<Boolean>
) {
    suspend fun invokeSuspend() {
        repositories.userPreferencesRepository.runWith {
            mutedState.value = it
        }
    }
}
