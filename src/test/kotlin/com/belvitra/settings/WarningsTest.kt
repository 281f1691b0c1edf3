/*
 * Checks the GPS accuracy warning. Turning its switch on stores it in the view model's state and
 * shows 100m, and sliding to 500 stores 500 metres. A new screen then shows both values again.
 */
package com.belvitra.settings

import androidx.lifecycle.ViewModelProvider
import com.belvitra.Screen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WarningsTest {
    private val gps = "Warn when the GPS accuracy is low"

    @Test
    fun theGpsWarningTurnedOnWithADistanceIsKeptInThePreferences() {
        val activity = Screen.start(WarningsActivity::class.java).get()
        val preferences = ViewModelProvider(activity)[WarningsViewModel::class.java].state

        Settings.toggle(activity, gps)
        Screen.waitFor { preferences.value.gpsAccuracyWarningEnabled }
        assertTrue(Screen.texts(activity).contains("100m"))
        Settings.slide(activity, gps, 500f)
        Screen.waitFor { preferences.value.gpsAccuracyWarningMeters == 500 }

        // A second activity reads the saved values back, so its switch and its 500m label show
        // that they were kept.
        val again = Screen.start(WarningsActivity::class.java).get()
        assertTrue(Settings.isOn(again, gps))
        assertTrue(Screen.texts(again).contains("500m"))
    }
}
