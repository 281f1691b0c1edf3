/*
 * Drives ButtonActivity by the texts it shows, using Screen clicks and waits and the Settings
 * switch helpers. Before a scan click, g_2 objects are added to u_2.w.nearby, and stop clears
 * u_2.w.nearby and u_2.w.h so nothing carries into the next test. The first test shows that the
 * V.BTTN row opens VBTTNActivity until a Flic is paired; after that it only shows text with an OK
 * button. The second test follows a Flic from scan to details, keeps two switches in user
 * preferences and runs the press test, then deletes the button and returns to the scan.
 */
package com.belvitra.button

import androidx.test.core.app.ApplicationProvider
import La.g_2
import La.u_2
import app.di.AppComponent
import com.belvitra.R
import com.belvitra.Screen
import com.belvitra.settings.Settings
import com.belvitra.settings.VBTTNActivity
import dagger.hilt.EntryPoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The panic buttons screen: the V.BTTN and the Flic button, the Flic's page (its scan and its details), and only one of the two at a time. */
@RunWith(RobolectricTestRunner::class)
class ButtonActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val components = EntryPoints.get(app, AppComponent::class.java)
    /**
     * Texts the screen shows for the V.BTTN row, the Flic row and the scan action; the tests find
     * and click rows by them.
     */
    private val vbttn = "Text 2131821571"
    private val flic = "Text 2131820898"
    private val scan = "Text 2131821386"

    @After
    fun stop() {
        // Cleared so a button added or paired in one test is not seen by the next.
        u_2.w.nearby.clear()
        u_2.w.h.clear()
    }

    @Test
    fun theVbttnRowOpensItsScreenAndTheFlicPagePairsTheButtonTheListThenShows() {
        val activity = Screen.start(ButtonActivity::class.java).get()
        assertTrue(Screen.texts(activity).containsAll(listOf(vbttn, flic, "Text 2131821260")))
        Screen.click(activity, vbttn)
        // nextStartedActivity returns, and removes, the intent the row started.
        assertEquals(VBTTNActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        Screen.click(activity, flic)
        // Added before the scan click so the scan finds it.
        u_2.w.nearby += g_2(u_2.w, "80:E4:DA:70:00:01", null, "My Flic", "BG00-C12345")
        Screen.click(activity, scan)
        Screen.waitFor { "My Flic" in Screen.texts(activity) }
        // Back leads from the Flic page to the list, which now names the paired button.
        Screen.click(activity, app.getString(R.string.top_bar_back))
        assertTrue(Screen.texts(activity).containsAll(listOf(flic, "My Flic")))

        // With a Flic paired, the V.BTTN row tells so rather than opening the V.BTTN screen.
        Screen.click(activity, vbttn)
        // Null means no activity was started this time.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(Screen.texts(activity).containsAll(listOf(flic, vbttn, app.getString(android.R.string.ok))))
    }

    @Test
    fun theFlicPageShowsThePairedButtonKeepsItsSwitchesTestsItsPressesAndDeleteUnpairsIt() {
        val activity = Screen.start(ButtonActivity::class.java).get()
        Screen.click(activity, flic)
        assertFalse("BG00-C12345" in Screen.texts(activity))
        val button = g_2(u_2.w, "80:E4:DA:70:00:01", null, "My Flic", "BG00-C12345").apply { reportBattery(3) }
        u_2.w.nearby += button
        Screen.click(activity, scan)
        Screen.waitFor { "BG00-C12345" in Screen.texts(activity) }
        // Connecting makes the page show the connected state listed in the check below.
        button.connect()
        // Name, serial, state (connected, ready for presses), a low battery and the alert's delay.
        assertTrue(Screen.texts(activity).containsAll(listOf("My Flic", "BG00-C12345", "Text 2131820762", "Text 2131820654", "Text 2131821400 0")))

        val preferences = components.userPreferencesRepository.get()
        Settings.toggle(activity, "Text 2131820636")
        Settings.toggle(activity, "Text 2131820764")
        // Both switches must reach the stored preferences, not just the screen.
        Screen.waitFor { preferences.state.value.run { autoConnectFlic && alertConnectivityFlic } }
        assertTrue(Settings.isOn(activity, "Text 2131820636") && Settings.isOn(activity, "Text 2131820764"))

        // The test: a click, then the button held down, shows what was pressed.
        Screen.click(activity, "Text 2131821518")
        assertTrue("My Flic is Text 2131820762\nText 2131820651" in Screen.texts(activity))
        button.click()
        // Sent straight to the listener the screen registered; listener!! fails the test if none
        // is registered.
        button.listener!!.onButtonPressChanged(button, false, false, 0, false, true)
        Screen.settle()
        assertTrue(Screen.texts(activity).containsAll(listOf("My Flic is Text 2131820761\nText 2131820651", "Text 2131820906", "Text 2131820907")))
        Screen.click(activity, app.getString(android.R.string.ok))

        // After the delete, the scan action shows again and the button's listener is gone.
        Screen.click(activity, "Text 2131821576")
        Screen.waitFor { scan in Screen.texts(activity) }
        assertTrue(u_2.w.h.isEmpty() && button.listener == null)
    }
}
