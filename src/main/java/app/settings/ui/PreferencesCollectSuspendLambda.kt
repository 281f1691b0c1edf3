/*
 * Suspending callback that updates the activity's user preferences repository, handing it an
 * EffectHandler built around the captured LocationProvider.
 */
package app.settings.ui

import app.actions.EffectHandler
import app.data.models.LocationProvider
import com.belvitra.settings.LocationProviderActivity

internal class PreferencesCollectSuspendLambda(private val activity: LocationProviderActivity, private val settings: LocationProvider) {
    suspend operator fun invoke() {
        activity.userPreferencesRepository.update(EffectHandler(settings, 6))
    }
}
