/*
 * Tests the map location chooser. It opens on a ChosenLocation passed in the result extra or, with
 * none, on the phone's last known GPS fix. A tap on its address bar starts the Places
 * AutocompleteActivity for a result. The search helper builds that activity from the recorded
 * intent, passes its result back to the chooser and settles the main thread; the change_store
 * button then finishes the chooser with the selection in its result extra. Places.places is the
 * catalogue the search reads and is cleared after each test.
 */
package com.belvitra.plan

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import androidx.core.content.IntentCompat
import androidx.test.core.app.ApplicationProvider
import app.chooselocation.ChosenLocation
import com.belvitra.R
import com.belvitra.Screen
import com.belvitra.map.ChooseLocationActivity
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChooseLocationTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun forget() = Places.places.clear()

    private fun open(chosen: ChosenLocation?) =
        Screen.start(ChooseLocationActivity::class.java, Intent(app, ChooseLocationActivity::class.java).putExtra("result", chosen)).get()

    /**
     * Reads the selection from the finished chooser's result intent under "result", or null when
     * no result intent was set.
     */
    private fun chosen(activity: Activity) = IntentCompat.getParcelableExtra(shadowOf(activity).resultIntent, "result", ChosenLocation::class.java)

    /** Taps the address bar, runs the place search it opens and hands its answer back to [chooser]. */
    private fun search(chooser: ChooseLocationActivity, bar: String) {
        Screen.click(chooser, bar)
        // The bar starts the search for a result rather than searching inside the chooser.
        val started = shadowOf(chooser).nextStartedActivityForResult
        // setup drives the search activity through its lifecycle, so its result code and intent
        // are set before they are read.
        val search = Robolectric.buildActivity(AutocompleteActivity::class.java, started.intent).setup().get()
        // Delivers the search's own result code and intent to the chooser as if the search had
        // finished normally.
        shadowOf(chooser).receiveResult(started.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        // Lets the chooser handle that result before the test reads or taps its screen.
        Screen.settle()
    }

    @Test
    fun aSearchedPlaceIsChosenAndReturnedToTheCaller() {
        Places.places += Place("tower", "Tower Bridge", "Tower Bridge Rd, London", LatLng(51.5055, -0.0754))
        // The passed-in location's label, "Tower", is the bar's text and so the search's starting
        // point.
        val chooser = open(ChosenLocation(51.5, -0.12, "Tower"))
        assertTrue(Screen.texts(chooser).contains("Tower"))
        search(chooser, "Tower")
        Screen.click(chooser, app.getString(R.string.change_store))
        assertTrue(chooser.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).resultCode)
        // The found place's coordinates and address replace the passed-in location.
        assertEquals(ChosenLocation(51.5055, -0.0754, "Tower Bridge Rd, London"), chosen(chooser))
    }

    @Test
    fun withNothingChosenTheMapOpensAtThePhonesLocation() {
        // A GPS fix dated now, at 51.5, -0.12, which the map is expected to centre on.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5; longitude = -0.12; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        }
        val chooser = open(null)
        // The map node's text reports its type and centre, showing it opened at the fix.
        Screen.waitFor { "Map normal: 51.5, -0.12" in Screen.texts(chooser) }
    }

    @Test
    fun aSearchFindsOnlyPlacesNearTheSelectionAndBackOrNoSelectionReturnNothing() {
        // Paris lies outside the 40 km box around the selection in London: the selection stays.
        Places.places += Place("paris", "Tower Eiffel", "Champ de Mars, Paris", LatLng(48.8584, 2.2945))
        val chooser = open(ChosenLocation(51.5, -0.12, "Tower"))
        search(chooser, "Tower")
        Screen.click(chooser, app.getString(R.string.change_store))
        // The search found nothing near the selection, so the original location comes back
        // unchanged.
        assertEquals(ChosenLocation(51.5, -0.12, "Tower"), chosen(chooser))

        val back = open(ChosenLocation(51.5, -0.12, "Tower"))
        Screen.click(back, app.getString(R.string.labeled_button_back))
        assertTrue(back.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).resultCode)

        val empty = open(null)
        // With no selection, confirming finishes the chooser without setting any result intent.
        Screen.click(empty, app.getString(R.string.change_store))
        assertTrue(empty.isFinishing)
        assertNull(shadowOf(empty).resultIntent)
    }
}
