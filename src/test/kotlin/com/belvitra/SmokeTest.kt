package com.belvitra

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SmokeTest {
    @Test
    fun resources() {
        val c = ApplicationProvider.getApplicationContext<android.content.Context>()
        assertEquals("GHS", c.getString(R.string.app_name))
    }
}
