package com.belvitra.features.tab

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.belvitra.Backend
import com.belvitra.Screen
import com.belvitra.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TabHomeTest {
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun stop() = backend.close()

    /** Signs in through the login screen and opens the tab home it starts. */
    private fun signIn(): TabActivity {
        backend.signUp("sam@example.org", "secret123")
        val login = Screen.launch().get() as MainActivity
        Screen.type(login, app.getString(com.belvitra.R.string.email), "sam@example.org")
        Screen.type(login, app.getString(com.belvitra.R.string.password), "secret123")
        Screen.click(login, app.getString(2131821419))
        Screen.waitFor { login.isFinishing }
        val intent: Intent = shadowOf(login).nextStartedActivity
        return Screen.start(TabActivity::class.java, intent).get()
    }

    @Test
    fun afterSignInTheTabHomeShowsItsTabs() {
        val activity = signIn()

        assertTrue(Screen.texts(activity).containsAll(listOf("Activities", "Contacts", "Home", "Settings", "Supervisors")))
    }
}
