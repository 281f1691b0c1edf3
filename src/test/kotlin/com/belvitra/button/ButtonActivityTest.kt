package com.belvitra.button

import androidx.test.core.app.ApplicationProvider
import La.g_2
import La.u_2
import com.belvitra.R
import com.belvitra.Screen
import com.belvitra.settings.VBTTNActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The panic buttons screen: the V.BTTN and the Flic button, the Flic's pairing, and only one of the two at a time. */
@RunWith(RobolectricTestRunner::class)
class ButtonActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val vbttn = "Text 2131821571"
    private val flic = "Text 2131820898"

    @After
    fun stop() {
        u_2.w.nearby.clear()
        u_2.w.h.clear()
    }

    @Test
    fun theVbttnRowOpensItsScreenAndTheFlicPagePairsTheButtonTheListThenShows() {
        val activity = Screen.start(ButtonActivity::class.java).get()
        assertTrue(Screen.texts(activity).containsAll(listOf(vbttn, flic, "Text 2131821260")))
        Screen.click(activity, vbttn)
        assertEquals(VBTTNActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        Screen.click(activity, flic)
        u_2.w.nearby += g_2(u_2.w, "80:E4:DA:70:00:01", null, "My Flic", "BG00-C12345")
        Screen.click(activity, "Text 2131821583")
        Screen.waitFor { "My Flic" in Screen.texts(activity) }
        Screen.click(activity, app.getString(R.string.top_bar_back))
        assertTrue(Screen.texts(activity).containsAll(listOf(flic, "My Flic")))

        // With a Flic paired, the V.BTTN row tells so rather than opening the V.BTTN screen.
        Screen.click(activity, vbttn)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(Screen.texts(activity).containsAll(listOf(flic, vbttn, app.getString(android.R.string.ok))))
    }
}
