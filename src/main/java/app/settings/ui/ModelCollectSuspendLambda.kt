/*
 * Emits the captured WarningsEvent into the view model's events flow when invoked.
 */
package app.settings.ui

import com.belvitra.settings.WarningsViewModel

internal class ModelCollectSuspendLambda(private val model: WarningsViewModel, private val owner: WarningsEvent) {
    suspend operator fun invoke() {
        model.events.emit(owner)
    }
}
