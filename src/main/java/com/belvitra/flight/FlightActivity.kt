/*
 * Hosts the flight screen. onCreate sets Compose content built from FlightScreenLambda with this
 * activity. onFlightEffect turns the screen's effects into the activity's outcome: FlightClose
 * finishes with no result set, and OnSave puts its first component under "flight" and finishes
 * with result code -1, which is Activity.RESULT_OK.
 */
package com.belvitra.flight

import android.os.Bundle
import androidx.activity.ComponentActivity
import android.content.Intent
import androidx.activity.compose.setContent
import app.activity.ProfileState
import app.flight.screen.FlightClose
import app.flight.screen.FlightEffect
import app.flight.screen.FlightScreenLambda
import app.flight.screen.OnSave
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class FlightActivity : Hilt_FlightActivity() {
    /**
     * Hilt field-injects this during super.onCreate, so it must not be read before that call.
     */
    @Inject lateinit var themeRepository: ProfileState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            FlightScreenLambda(this, 2).invoke()
        }
    }

    /** Closes the flight screen, returning the saved flight if there is one. */
    internal fun onFlightEffect(effect: FlightEffect) {
        if (effect == FlightClose) {
            finish()
        } else if (effect is OnSave) {
            val result = Intent()
            result.putExtra("flight", effect.component1())
            setResult(-1, result)
            finish()
        } else {
            // Any other effect type ends in NoWhenBranchMatchedException, so a new FlightEffect
            // subtype needs its own branch here.
            throw NoWhenBranchMatchedException()
        }
    }
}
