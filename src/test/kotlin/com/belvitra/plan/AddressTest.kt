/*
 * Tests the address search screen, with Places.places as the catalogue its search reads; the list
 * is cleared after each test. A query is typed and the main looper is advanced in 100 ms steps
 * until results show. A tapped result is then fetched and returned in the place extra, and an
 * optional lat_lng extra limits the search to places near that point. The second test covers a
 * query too short to search, a fetch that fails because the place was removed after being listed,
 * and Back returning RESULT_CANCELED.
 */
package com.belvitra.plan

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.core.content.IntentCompat
import androidx.test.core.app.ApplicationProvider
import com.belvitra.Screen
import com.belvitra.setup.address.AddressActivity
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddressTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Both places contain "Tower" but lie in different cities, so a position near one separates
     * them.
     */
    private val tower = Place("tower", "Tower Bridge", "Tower Bridge Rd, London", LatLng(51.5055, -0.0754))
    private val eiffel = Place("eiffel", "Tower Eiffel", "Champ de Mars, Paris", LatLng(48.8584, 2.2945))

    @After
    fun forget() = Places.places.clear()

    /**
     * A null position is still put as a lat_lng extra holding null.
     */
    private fun open(near: LatLng?) =
        Screen.start(AddressActivity::class.java, Intent(app, AddressActivity::class.java).putExtra("lat_lng", near)).get()

    /** Types [query] and waits, past the search's 500 ms pause, for [found] to show. */
    private fun search(screen: Activity, query: String, found: String) {
        // Field index 0 is the search box.
        typeInField(screen, 0, query)
        Screen.waitFor {
            // Advancing looper time in steps lets the search's pause elapse while waitFor keeps
            // polling for the result.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Screen.texts(screen).contains(found)
        }
    }

    @Test
    fun aFoundPlaceIsReturnedToTheCallerAndThenListedAsRecent() {
        Places.places += listOf(tower, eiffel)
        // This position is a few kilometres from the bridge, well inside the box.
        val screen = open(LatLng(51.5, -0.12))
        search(screen, "Tower", "Tower Bridge, Tower Bridge Rd, London")
        // Paris lies outside the 40 km box around the caller's position.
        assertFalse(Screen.texts(screen).any { it.contains("Paris") })
        // Result rows read as name, then address.
        Screen.click(screen, "Tower Bridge, Tower Bridge Rd, London")
        Screen.waitFor { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(tower, IntentCompat.getParcelableExtra(shadowOf(screen).resultIntent, "place", Place::class.java))

        // Without a position every place is searched; with no query the chosen place is recent.
        val next = open(null)
        // Opened with no query, the screen lists the earlier choice under a heading, by its name
        // alone.
        assertTrue(Screen.texts(next).containsAll(listOf("Text 2131821333", "Tower Bridge")))
        Screen.click(next, "Tower Bridge")
        Screen.waitFor { next.isFinishing }
        assertEquals(tower, IntentCompat.getParcelableExtra(shadowOf(next).resultIntent, "place", Place::class.java))
    }

    @Test
    fun shortQueriesSearchNothingAFailedFetchIsShownAndBackReturnsNoPlace() {
        Places.places += tower
        val screen = open(null)
        // Two letters, too short for the search to run.
        typeInField(screen, 0, "To")
        // Idles 600 ms of looper time, past the 500 ms pause, then sleeps 700 ms of real time so
        // any search running off the main thread would have finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        Thread.sleep(700)
        assertFalse(Screen.texts(screen).any { it.startsWith("Tower Bridge") })

        // The place is gone by the time it is fetched: the failure shows until it is dismissed.
        search(screen, "Tower", "Tower Bridge, Tower Bridge Rd, London")
        // Emptying the catalogue after the result is listed makes the fetch by id fail.
        Places.places.clear()
        Screen.click(screen, "Tower Bridge, Tower Bridge Rd, London")
        Screen.waitFor { Screen.texts(screen).any { it.contains("No place with id tower") } }
        // The failure is dismissed with the platform's OK text.
        Screen.click(screen, app.getString(android.R.string.ok))
        assertFalse(Screen.texts(screen).any { it.contains("No place with id tower") })
        assertFalse(screen.isFinishing)

        Screen.click(screen, app.getString(com.belvitra.R.string.labeled_button_back))
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }
}
