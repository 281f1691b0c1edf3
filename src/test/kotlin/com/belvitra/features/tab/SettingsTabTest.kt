package com.belvitra.features.tab

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.belvitra.Backend
import com.belvitra.Screen
import com.belvitra.activities.MainActivity
import com.belvitra.settings.AccountDetailsActivity
import com.belvitra.settings.pin.PinSettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The tab home's settings list, after a sign-in. */
// A tall screen shows the whole list at once (its rows below the fold are not composed).
@Config(qualifiers = "h2400dp")
@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun stop() = backend.close()

    /** Signs in through the login screen and opens the tab home it starts, on its settings tab. */
    private fun settingsTab(): TabActivity {
        backend.signUp("sam@example.org", "secret123")
        val login = Screen.launch().get() as MainActivity
        Screen.type(login, app.getString(com.belvitra.R.string.email), "sam@example.org")
        Screen.type(login, app.getString(com.belvitra.R.string.password), "secret123")
        Screen.click(login, app.getString(2131821419))
        Screen.waitFor { login.isFinishing }
        val intent: Intent = shadowOf(login).nextStartedActivity
        val activity = Screen.start(TabActivity::class.java, intent).get()
        Screen.click(activity, "Settings")
        return activity
    }

    @Test
    fun theSettingsTabListsTheUsersSettingsAndItsRowsOpenTheirScreens() {
        val activity = settingsTab()

        Screen.waitFor { Screen.texts(activity).containsAll(listOf("sam@example.org", "Text 2131820577")) }
        Screen.click(activity, "Text 2131820577")
        assertEquals(AccountDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The PIN's row (a section given only the state) shows it off, and opens the PIN settings.
        assertTrue("Text 2131821244" in Screen.texts(activity))
        Screen.click(activity, "Text 2131821296")
        assertEquals(PinSettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
