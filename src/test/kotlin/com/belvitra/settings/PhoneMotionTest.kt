/*
 * Checks that turning phone motion detection on and moving its warning-time slider to 3 stores 180
 * seconds in the user preferences, keeps the panic time at 60 seconds and shows "3 min".
 */
package com.belvitra.settings

import com.belvitra.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhoneMotionTest {
    @Test
    fun detectionTurnedOnWithAWarningTimeIsKeptInThePreferencesInSeconds() {
        val activity = Screen.start(PhoneMotionSettingsActivity::class.java).get()
        val preferences = activity.sessionStore.userPreferences

        Settings.toggle(activity, "Enable")
        // The slider is moved only once the preference shows detection on.
        Screen.waitFor { preferences.value.phoneMotion.enabled }
        Settings.slide(activity, "Warning time", 3f)

        Screen.waitFor { preferences.value.phoneMotion.warningSeconds == 180 }
        assertEquals(60, preferences.value.phoneMotion.panicSeconds)
        assertTrue(Screen.texts(activity).contains("3 min"))
    }
}
