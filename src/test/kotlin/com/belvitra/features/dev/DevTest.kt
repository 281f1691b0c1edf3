/*
 * Checks the developer options screen for a signed-in user: toggling the forced NPS prompt, and
 * revoking tokens. The toggle is read back twice, from the view model's state and from a second
 * DevActivity, so it must outlast the first screen. The revoke is checked in the app's preferences
 * and through the dialog it opens.
 */
package com.belvitra.features.dev

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.belvitra.Backend
import com.belvitra.Screen
import com.belvitra.settings.Settings
import dagger.hilt.EntryPoints
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DevTest {
    private val backend = Backend()
    /**
     * Reads the same preferences the app uses, through the Hilt entry point, so authToken can be
     * checked straight after the revoke.
     */
    private val preferences = EntryPoints.get(ApplicationProvider.getApplicationContext<Context>(), AppComponent::class.java).ghsPreferences.get()

    @After
    fun stop() = backend.close()

    @Test
    fun theNpsPromptIsForcedAndTheTokensAreRevoked() {
        Settings.signIn(backend)
        val activity = Screen.start(DevActivity::class.java).get()
        val state = ViewModelProvider(activity)[DevViewModel::class.java].state

        Settings.toggle(activity, "Force NPS prompt")
        Screen.waitFor { state.value.forceNpsPrompt }
        assertTrue(Settings.isOn(Screen.start(DevActivity::class.java).get(), "Force NPS prompt"))

        Screen.click(activity, "Revoke tokens")
        assertNull(preferences.authToken)
        // The options' state is combined on the app's scope, off the main thread.
        Screen.waitFor { Screen.texts(activity).count { it == "Revoke tokens" } == 2 }
        Screen.click(activity, "OK")
        Screen.waitFor { Screen.texts(activity).count { it == "Revoke tokens" } == 1 }
    }
}
