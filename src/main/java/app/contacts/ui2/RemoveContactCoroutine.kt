/*
 * Runs the current task repository with an EffectHandler built from the removal action and the
 * code 24.
 */
package app.contacts.ui2

import app.actions.EffectHandler
import app.dialogs.CurrentTaskHolder

class RemoveContactCoroutine(
    private val repository: CurrentTaskHolder,
    private val action: RemoveContactAction
) {
    suspend operator fun invoke() {
        repository.currentTaskRepository.runWith(EffectHandler(action, 24))
    }
}
