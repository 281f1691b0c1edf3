/*
 * Checks that a settings screen's Info button starts the info page, that the page shows a title
 * and the whole text of a raw resource, and that its Back button finishes it. Settings.signIn
 * prepares a signed-in account on the backend before the account details screen opens.
 */
package com.belvitra.info

import androidx.test.core.app.ApplicationProvider
import com.belvitra.Backend
import com.belvitra.Screen
import com.belvitra.settings.AccountDetailsActivity
import com.belvitra.settings.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InfoTest {
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun stop() = backend.close()

    @Test
    fun aScreensInfoOpensItsPagesUnderItsTitleAndBackClosesThem() {
        Settings.signIn(backend)
        val details = Screen.start(AccountDetailsActivity::class.java).get()

        Screen.click(details, "Info")

        val opened = shadowOf(details).nextStartedActivity
        assertEquals(InfoActivity::class.java.name, opened.component?.className)
        // Built from the recorded intent so the page gets the extras the details screen chose.
        val info = Screen.start(InfoActivity::class.java, opened).get()
        // The page's body must match the raw resource's full text, read here in one piece.
        assertTrue(Screen.texts(info).containsAll(listOf(app.getString(2131820577), app.resources.openRawResource(2131755057).reader().readText())))
        Screen.click(info, "Back")
        assertTrue(info.isFinishing)
    }
}
