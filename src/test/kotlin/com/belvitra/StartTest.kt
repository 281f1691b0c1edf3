/*
 * Launches the manifest's launcher activity as a fresh start would and checks that it is
 * MainActivity showing the login form's labels. It then checks that exactly one unique work item
 * named patchProvider was enqueued during start-up.
 */
package com.belvitra

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.belvitra.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun appStartsOnTheLoginForm() {
        val app = ApplicationProvider.getApplicationContext<GHSApplication>()
        val activity = Screen.launch().get()

        assertTrue(activity is MainActivity)
        val texts = Screen.texts(activity)
        // containsAll ignores order and other texts; the list itself is the failure message.
        assertTrue(texts.toString(), texts.containsAll(listOf(app.getString(R.string.email), app.getString(R.string.password), app.getString(2131821419))))
        // GHSApplication.onCreate enqueued its start-up work.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("patchProvider").get().size)
    }
}
