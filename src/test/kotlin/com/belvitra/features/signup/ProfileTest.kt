/*
 * Checks the profile form that follows sign-up, which is started with the account's Credentials
 * under the "result" extra. One test fills the form as a user would and expects MainActivity to
 * start, with the profile stored on the server. The other publishes a profile event straight to
 * the view model for an account the server does not know, and expects a 401 in the state store.
 * Each test uses a fresh Backend and closes it afterwards.
 */
package com.belvitra.features.signup

import android.content.Intent
import app.data.models.Credentials
import app.network.ApiError
import androidx.test.core.app.ApplicationProvider
import com.belvitra.Backend
import com.belvitra.R
import com.belvitra.Screen
import com.belvitra.activities.MainActivity
import com.belvitra.signup.ProfileEvent
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun stop() = backend.close()

    private fun open(email: String, password: String): ProfileActivity =
        Screen.start(ProfileActivity::class.java, Intent(app, ProfileActivity::class.java).putExtra("result", Credentials(email, password))).get()

    /**
     * Publishing this event bypasses the form, so the rejection test does not depend on the form's
     * fields.
     */
    private val profile = ProfileEvent.SubmitProfile("Sam", "Lee", "+441234567890", "FR", true)

    @Test
    fun savingTheProfileStoresItOnTheServerAndRestartsTheApp() {
        // The account must exist on the server. The second test shows that the same save for an
        // unknown account gets a 401.
        backend.signUp("sam@example.org", "secret123")
        val activity = open("sam@example.org", "secret123")
        Screen.type(activity, "First name*", "Sam")
        Screen.type(activity, "Last name*", "Lee")
        Screen.type(activity, "Phone number", "+441234567890")
        // The country field is found by its label plus an asterisk. Its entry is found by Locale's
        // display name for FR, so the text follows the test's default locale.
        Screen.click(activity, activity.getString(R.string.string_2131820785) + "*")
        Screen.click(activity, Locale("", "FR").displayCountry)
        Screen.check(activity, "I have read and agree to the Brightpath Terms & Conditions.")
        Screen.click(activity, activity.getString(R.string.string_2131821203))

        // The restart is started through the application, so the application's shadow is the one
        // read.
        Screen.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        val stored = backend.server.user("sam@example.org")!!
        assertEquals("Lee", stored["lastName"]?.jsonPrimitive?.content)
        assertEquals("FR", stored["country"]?.jsonPrimitive?.content)
    }

    @Test
    fun aRejectedSaveKeepsTheFormWithTheError() {
        val activity = open("nobody@example.org", "secret123")

        activity.profileViewModel.publish(profile)

        Screen.waitFor { activity.profileViewModel.stateStore.state.value.error != null }
        assertEquals(401, (activity.profileViewModel.stateStore.state.value.error as ApiError).statusCode)
        // No user exists and nothing has started, so the rejected save changed nothing.
        assertTrue(backend.server.users().isEmpty())
        assertTrue(shadowOf(app).peekNextStartedActivity() == null)
    }
}
