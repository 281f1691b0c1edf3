/*
 * Checks that the event-reporting worker posts an event for the signed-in user and fails when
 * nobody is signed in. The worker class is loaded by name. Its input carries an event type and
 * content, and the request is enqueued and awaited through Work. In the signed-in case the user
 * signs in through the login screen rather than Backend.signIn.
 */
package com.belvitra.workers

import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.workDataOf
import com.belvitra.Backend
import com.belvitra.R
import com.belvitra.Screen
import com.belvitra.Work
import com.belvitra.activities.MainActivity
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportEventWorkerTest {
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun stop() = backend.close()

    private fun report(): WorkInfo {
        // The class is looked up by name at run time; a missing class throws
        // ClassNotFoundException, while the generic cast itself checks nothing at run time.
        @Suppress("UNCHECKED_CAST")
        val worker = Class.forName("com.belvitra.core.common.workers.ReportEventWorker") as Class<out ListenableWorker>
        val request = OneTimeWorkRequest.Builder(worker)
            .setInputData(workDataOf("event_type" to "BLUETOOTH_CONNECTED", "content" to "Button 1"))
            .build()
        Work.start().enqueue(request)
        return Work.await(request.id)
    }

    @Test
    fun anEventOfTheSignedInUserReachesTheServer() {
        // signUp only creates the account; the session comes from typing the credentials into
        // MainActivity's login form.
        backend.signUp("sam@example.org", "secret123")
        val login = Screen.launch().get() as MainActivity
        Screen.type(login, app.getString(R.string.email), "sam@example.org")
        Screen.type(login, app.getString(R.string.password), "secret123")
        Screen.click(login, app.getString(2131821419))
        // The login activity finishing marks a completed sign-in, so the worker runs only after
        // that.
        Screen.waitFor { login.isFinishing }

        assertEquals(WorkInfo.State.SUCCEEDED, report().state)
        // The event is stored under the user of the latest session, and its type arrives
        // lower-cased from BLUETOOTH_CONNECTED.
        val event = backend.server.events().single()
        assertEquals("user", event.getValue("parentType").jsonPrimitive.content)
        assertEquals(backend.server.sessions().last().userId.toString(), event.getValue("parentId").jsonPrimitive.content)
        assertEquals("bluetooth_connected", event.getValue("type").jsonPrimitive.content)
        assertEquals("Button 1", event.getValue("content").jsonPrimitive.content)
    }

    @Test
    fun whileNobodyIsSignedInNoEventIsSentAndTheWorkerFails() {
        // Without a session the worker fails outright, and the server stores nothing.
        assertEquals(WorkInfo.State.FAILED, report().state)
        assertTrue(backend.server.events().isEmpty())
    }
}
