/*
 * Checks the dialog of LocationProviderActivity. Its error text appears on start, OK starts the
 * system location settings without closing the screen, and Cancel finishes it.
 */
package com.belvitra.settings

import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.belvitra.R
import com.belvitra.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationProviderTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun okOpensTheLocationSettingsAndKeepsTheDialogCancelClosesIt() {
        val activity = Screen.start(LocationProviderActivity::class.java).get()
        assertTrue(Screen.texts(activity).contains(app.getString(R.string.location_provider_error)))

        Screen.click(activity, "OK")
        // nextStartedActivity takes the intent Robolectric recorded for the activity's next start,
        // so this checks what OK launched.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertFalse(activity.isFinishing)

        Screen.click(activity, "Cancel")
        assertTrue(activity.isFinishing)
    }
}
