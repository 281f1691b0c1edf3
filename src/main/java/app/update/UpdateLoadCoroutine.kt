/*
 * Suspends while collecting from the view model's user-preferences repository, handing everything
 * collected to an EffectHandler built around the view model.
 */
package app.update

import kotlinx.coroutines.CoroutineScope
import ui.effects.EffectHandler

class UpdateLoadCoroutine(private val viewModel: UpdateViewModel) {
  suspend fun invoke(scope: CoroutineScope) {
    viewModel.userPreferencesRepository.collect(EffectHandler(viewModel, 18));
  }
}
