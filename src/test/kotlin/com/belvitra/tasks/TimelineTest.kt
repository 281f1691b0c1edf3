/*
 * Starts TimelineActivity against the fake server. For a signed-in user it lists planned
 * activities in order of scheduled start, shows an activity's notes once it is tapped, and loads
 * past activities on request. Without a user it shows an error text instead.
 */
package com.belvitra.tasks

import com.belvitra.Backend
import com.belvitra.Screen
import com.belvitra.settings.Settings
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** TimelineActivity: the user's upcoming activities from the server, their details, and the previous ones on request. */
@RunWith(RobolectricTestRunner::class)
class TimelineTest {
    private val backend = Backend()

    @After
    fun stop() = backend.close()

    @Test
    fun theTimelineLoadsTheUpcomingActivitiesAndOnRequestThePreviousOne() {
        Settings.signIn(backend)
        // Created out of order, the later-scheduled one first, so the check below shows that the
        // list orders them by start.
        backend.createActivity("sam@example.org", "secret123", """{"name":"Depot check","is_planned":1,"scheduled_start_time":"2030-05-02 09:00:00"}""")
        backend.createActivity("sam@example.org", "secret123", """{"name":"Site survey","is_planned":1,"scheduled_start_time":"2030-05-01 09:00:00","notes":"Bring the keys"}""")
        // Not planned and given only a start time, so it appears only among the previous
        // activities.
        backend.createActivity("sam@example.org", "secret123", """{"name":"Night walk","start_time":"2026-01-01 21:00:00"}""")
        val timeline = Screen.start(TimelineActivity::class.java).get()

        Screen.waitFor { "Depot check" in Screen.texts(timeline) }
        val texts = Screen.texts(timeline)
        // Texts come in screen order, so a smaller index is higher in the list: the earlier start
        // comes first.
        assertTrue(texts.indexOf("Site survey") < texts.indexOf("Depot check"))
        assertFalse("Night walk" in texts)
        Screen.click(timeline, "Site survey")
        // The notes can sit inside a longer text, so a substring is searched for.
        Screen.waitFor { Screen.texts(timeline).any { "Bring the keys" in it } }
        Screen.click(timeline, "Previous")
        Screen.waitFor { "Night walk" in Screen.texts(timeline) }
    }

    @Test
    fun withoutASignedInUserTheTimelineShowsWhy() {
        // No sign-in at all.
        val timeline = Screen.start(TimelineActivity::class.java).get()

        Screen.waitFor { "Current user not set." in Screen.texts(timeline) }
    }
}
