/*
 * Checks the personal entry screen and where signing out leads, without a backend. The first test
 * taps two texts read from resources, passes the terms effect straight to onEntryEffect, and reads
 * each started intent in turn. The second test writes a token to preferences, launches the app,
 * clears the token and expects the entry screen to start.
 */
package com.belvitra.features.login

import app.auth.AuthToken
import app.di.AppComponent
import app.environment.PersonalAppEffectTerms
import dagger.hilt.EntryPoints
import androidx.test.core.app.ApplicationProvider
import com.belvitra.R
import com.belvitra.Screen
import com.belvitra.activities.MainActivity
import com.belvitra.features.signup.PersonalSignUpActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PersonalEntryTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun entryOpensSignUpTheLoginFormOrTheTerms() {
        val entry = Screen.start(PersonalAppEntryActivity::class.java).get()

        // Each nextStartedActivity read removes one intent, so each check has to follow its own
        // action in this order.
        Screen.click(entry, app.getString(2131821425))
        assertEquals(PersonalSignUpActivity::class.java.name, shadowOf(entry).nextStartedActivity.component?.className)
        Screen.click(entry, app.getString(2131820997))
        assertEquals(MainActivity::class.java.name, shadowOf(entry).nextStartedActivity.component?.className)
        onEntryEffect(entry, PersonalAppEffectTerms)
        assertEquals("https://app.company.example/corporate-terms", shadowOf(entry).nextStartedActivity.dataString)
    }

    @Test
    fun signingOutSendsTheCurrentScreenToTheEntry() {
        val preferences = EntryPoints.get(app, AppComponent::class.java).ghsPreferences.get()
        // A stored token lets the launch start as a signed-in user.
        preferences.authToken = AuthToken("token-1")
        val login = Screen.launch().get()

        // Clearing the token is the sign-out.
        preferences.authToken = null
        // settle lets the change in preferences reach the screen before its started intent is
        // read.
        Screen.settle()

        assertEquals(PersonalAppEntryActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
    }
}
