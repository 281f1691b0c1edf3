/*
 * Starts TermsActivity with a URL in its url extra, taps the URL as shown, and checks that a view
 * intent for that same URL is started.
 */
package com.belvitra.terms

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.belvitra.Screen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TermsTest {
    @Test
    fun termsShowTheirDocumentAndOpenIt() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val url = "https://terms.example.org/personal"
        val activity = Screen.start(TermsActivity::class.java, Intent(app, TermsActivity::class.java).putExtra("url", url)).get()

        // The URL itself is the text that takes the tap.
        Screen.click(activity, url)

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(url, opened.dataString)
    }
}
