/*
 * Checks the supervisors tab of TabActivity after a sign-in, against a fresh Backend per test.
 * Team leaders and a call centre are seeded for user 1 before the sign-in. The tab must list them,
 * start a dial intent for a tapped leader who has a phone, and open InfoActivity from its info
 * text. A second test makes the server fail after the sign-in, and expects a Retry that loads the
 * leaders once the server answers again.
 */
package com.belvitra.features.tab

import android.content.Intent
import com.belvitra.Backend
import com.belvitra.Screen
import com.belvitra.settings.Settings
import com.belvitra.info.InfoActivity
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tab home's contacts, home, settings and supervisors tabs, after a sign-in. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    private val backend = Backend()

    @After
    fun stop() = backend.close()

    /** Signs in through the login screen (the user gets id 1) and opens the tab home it starts. */
    private fun signIn(): TabActivity =
        Screen.start(TabActivity::class.java, shadowOf(Settings.signIn(backend)).nextStartedActivity).get()

    /**
     * Every leader has the last name Lead, so the rows read as the first name plus " Lead".
     * phoneNumber is left out when null.
     */
    private fun leader(id: Long, first: String, phone: String?) = buildJsonObject {
        put("id", id)
        put("firstName", first)
        put("lastName", "Lead")
        phone?.let { put("phoneNumber", it) }
    }

    @Test
    fun theSupervisorsTabShowsTheTeamLeadersOnEveryPageAndTheCallCentreDialsATappedOneAndOpensItsInfo() {
        // Three leaders take two pages of the server's answer.
        (1..3L).forEach { backend.server.addTeamLeader(1, leader(100 + it, "Leader$it", if (it == 3L) "0123 456" else null)) }
        backend.server.setCallCentre(1, buildJsonObject { put("name", "Night desk"); put("contactPhone", "0800 111") })
        val activity = signIn()

        Screen.click(activity, "Supervisors")
        // Leader1 and Leader3 come from different pages, so both showing means every page was
        // loaded.
        Screen.waitFor { Screen.texts(activity).containsAll(listOf("Leader1 Lead", "Leader3 Lead", "Night desk", "0800 111")) }
        Screen.click(activity, "Leader3 Lead")

        val dial = shadowOf(activity).nextStartedActivity
        // The dial intent keeps the phone as given, space included, after tel:.
        assertEquals(Intent.ACTION_DIAL to "tel:0123 456", dial.action to dial.dataString)
        // The info button opens the tab's info page under its title.
        Screen.click(activity, "Text 2131821113")
        val info = shadowOf(activity).nextStartedActivity
        // The info intent carries the tab's title and a pages array that must hold exactly one
        // entry.
        assertEquals(listOf(InfoActivity::class.java.name, "Supervisors", 2131755066), listOf(info.component?.className, info.getStringExtra("title"), info.getIntArrayExtra("pages")?.single()))
    }

    @Test
    fun aFailedLoadOfTheSupervisorsShowsItsErrorAndRetryLoadsThemAgain() {
        backend.server.addTeamLeader(1, leader(101, "Leader1", null))
        val activity = signIn()
        // Set after the sign-in, so only the supervisors load fails.
        backend.server.overload(503)

        Screen.click(activity, "Supervisors")
        Screen.waitFor { "Retry" in Screen.texts(activity) }
        assertFalse("Leader1 Lead" in Screen.texts(activity))
        backend.server.overload(null)
        // Lifted before Retry, so the second load succeeds.
        Screen.click(activity, "Retry")

        Screen.waitFor { "Leader1 Lead" in Screen.texts(activity) && "Retry" !in Screen.texts(activity) }
    }
}
