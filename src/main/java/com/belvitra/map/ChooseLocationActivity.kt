/*
 * Hosts the location picker. onCreate shows ChooseLocationContent and starts resolving the device
 * location when the view model holds no position yet. It then initializes the Places library with
 * a key picked by the injected AccountType. onLocationEffect handles OnDone by returning a
 * ChosenLocation under "result" when a position exists, and it finishes in either case.
 */
package com.belvitra.map

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.activity.ProfileState
import app.account.AccountType
import app.chooselocation.ChooseLocationContent
import app.chooselocation.ChooseLocationEffect
import app.chooselocation.ChosenLocation
import app.chooselocation.OnDone
import app.chooselocation.ResolveCurrentLocation
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.google.android.libraries.places.api.Places
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class ChooseLocationActivity : Hilt_ChooseLocationActivity() {
    /**
     * A lazy holder for the activity-scoped ChooseLocationViewModel; reading .value creates or
     * retrieves the instance, which onCreate does to check latLng.
     */
    val viewModelLazy = viewModels<ChooseLocationViewModel>()

    @Inject
    lateinit var themeRepository: ProfileState

    @Inject
    lateinit var variant: AccountType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ChooseLocationContent(this, 1)()
        }
        // With nothing chosen yet, the map opens at the phone's location.
        if (viewModelLazy.value.locationState.value.latLng == null) lifecycleScope.launch { ResolveCurrentLocation(this@ChooseLocationActivity).resolve() }
        // UNKNOWN aborts onCreate with IllegalStateException. CLIENT and PERSONAL share one key,
        // and SUPERVISOR and MANAGER share another.
        val apiKey = when (variant) {
            AccountType.UNKNOWN -> throw IllegalStateException("Unknown app variant.")
            AccountType.CLIENT, AccountType.PERSONAL -> "YOUR_CLIENT_PLACES_API_KEY"
            AccountType.SUPERVISOR, AccountType.MANAGER -> "YOUR_SUPERVISOR_PLACES_API_KEY"
            AccountType.COMMAND -> "YOUR_COMMAND_PLACES_API_KEY"
            AccountType.ADMIN -> "YOUR_ADMIN_PLACES_API_KEY"
        }
        Places.initialize(applicationContext, apiKey)
    }

    /** Done: the chosen position, with its address, goes back as "result"; with none the screen closes without a result. */
    fun onLocationEffect(effect: ChooseLocationEffect) {
        if (effect is OnDone) {
            val latLng = effect.latLng
            if (latLng != null) {
                val result = Intent()
                val chosenLoc = ChosenLocation(latLng.latitude, latLng.longitude, effect.address)
                result.putExtra("result", chosenLoc)
                // -1 is Activity.RESULT_OK. When there is no position, no result is set, so the
                // caller receives RESULT_CANCELED.
                setResult(-1, result)
            }
            finish()
        } else {
            // Effects other than OnDone throw NoWhenBranchMatchedException.
            throw NoWhenBranchMatchedException()
        }
    }
}
