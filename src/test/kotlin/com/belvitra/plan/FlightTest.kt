/*
 * Robolectric tests of the flight number screen. A number typed into its field is returned as the
 * "flight" extra with RESULT_OK when saved. Entries that are not an airline code followed by
 * digits can't be saved, and cancel finishes with RESULT_CANCELED.
 */
package com.belvitra.plan

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.belvitra.Screen
import com.belvitra.flight.FlightActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FlightTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * A getter, so the label is read from the resource id each time it is used.
     */
    private val save get() = app.getString(2131821378)

    private fun open() = Screen.start(FlightActivity::class.java, Intent(app, FlightActivity::class.java)).get()

    @Test
    fun aFlightNumberIsSavedAndReturnedToTheCaller() {
        val screen = open()
        assertTrue(Screen.texts(screen).contains(app.getString(2131820858)))
        typeInField(screen, 0, "BA123")
        Screen.click(screen, save)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("BA123", shadowOf(screen).resultIntent.getStringExtra("flight"))
    }

    @Test
    fun onlyAnAirlineCodeAndANumberCanBeSavedAndCancelReturnsNothing() {
        val screen = open()
        // Empty, letters only, too many digits, a space and digits only are each refused, which
        // here means the Save click throws; runCatching turns the throw into a failed result that
        // assertFalse checks.
        for (invalid in listOf("", "BA", "BA12345", "BA 123", "1234")) {
            typeInField(screen, 0, invalid)
            assertFalse(invalid, runCatching { Screen.click(screen, save) }.isSuccess)
        }
        Screen.click(screen, app.getString(android.R.string.cancel))
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)

        val other = open()
        // A code that begins with a digit is accepted.
        typeInField(other, 0, "4U12")
        Screen.click(other, save)
        assertEquals("4U12", shadowOf(other).resultIntent.getStringExtra("flight"))
    }
}
