/*
 * Delivers push messages straight to the messaging service and checks which ones reach the task
 * repositories and the notification manager. The push helper builds an ACTIVITY_UPDATED payload
 * for user 7 in the current environment's domain. Extra pairs replace those keys, because adding
 * pairs to a map overwrites existing ones. The dependencies come from the app's Hilt entry point,
 * so the test reads the same repository instances the service writes.
 */
package com.belvitra

import android.Manifest
import android.app.NotificationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.data.models.Activity2
import app.data.models.Id
import app.data.models.User
import app.data.models.UserId
import app.di.ApiModule
import app.di.AppComponent
import com.belvitra.features.tab.TabActivity
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.EntryPoints
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GHSFirebaseMessagingServiceTest {
    private val app = ApplicationProvider.getApplicationContext<GHSApplication>()
    /**
     * The app-wide component that supplies the repositories the service and the assertions share.
     */
    private val components = EntryPoints.get(app, AppComponent::class.java)
    private val service = Robolectric.buildService(GHSFirebaseMessagingService::class.java).create().get()

    init {
        // User 7 matches the default event_user_id in push, so unmodified pushes count as being
        // for this user.
        components.userRepository.get().state.value = User(id = UserId(7))
    }

    /** Delivers an ACTIVITY_UPDATED push for [task], for the signed-in user unless [data] says otherwise. */
    private fun push(task: Activity2, vararg data: Pair<String, String>) {
        val message = mapOf(
            "event_user_id" to "7",
            "event_domain" to components.environmentRepository.get().state.value.domain,
            "event_type" to "ACTIVITY_UPDATED",
            "event_data" to ApiModule.json.encodeToString(Activity2.serializer(), task),
        ) + data
        // Runs what the service posted to the main looper before the caller asserts.
        service.onMessageReceived(RemoteMessage.Builder("app").setData(message).build())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The status source holds a list of planned tasks, or null while nothing has been loaded.
     */
    private fun plannedTasks(): List<*>? = components.statusSource.get().state.value as List<*>?

    @Test
    fun aPushedPlannedTaskShowsInTheTaskList() = Backend().use { backend ->
        backend.signIn("sam@example.org", "secret123")
        components.userRepository.get().state.value = User(id = UserId(1))
        val tasks = Screen.start(TabActivity::class.java).get()
        // Waits until the task list has loaded once, so the pushed task lands on an existing list.
        Screen.waitFor { plannedTasks() != null }
        val task = Activity2(id = Id(42), name = "Site visit", isPlanned = true)

        push(task, "event_user_id" to "1")

        Screen.waitFor { "Site visit" in Screen.texts(tasks) }
        assertEquals(listOf(task), plannedTasks())
    }

    @Test
    fun aTaskThatBecameActiveIsTheLatestTaskAndIsNotified() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val task = Activity2(id = Id(42), name = "Site visit", _isActive = true)

        push(task)

        assertEquals(task, components.taskRepository.get().state.value)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The id must match the one the service uses for this notification; the permission was
        // granted first so that posting is allowed.
        assertTrue(notifications.getNotification(1582073336) != null)
    }

    @Test
    fun aPushForAnotherUserOrOrganisationIsIgnored() {
        val task = Activity2(id = Id(42), _isActive = true, isPlanned = true)

        // Each push differs in one key: another user, another organisation, or an event type the
        // service does not take as an update. None may set the current task or add a planned task.
        push(task, "event_user_id" to "8")
        push(task, "event_organisation_code" to "OTHER")
        push(task, "event_type" to "ACTIVITY_DELETED")

        assertNull(components.taskRepository.get().state.value)
        // Waits briefly so that a planned-task update, had one been started, would have landed
        // before the check.
        Thread.sleep(100)
        assertTrue(plannedTasks().isNullOrEmpty())
    }

    @Test
    fun onlyANewerUpdateReplacesTheCurrentTask() {
        val current = components.currentTaskRepository.get()
        val task = Activity2(id = Id(42), name = "Site visit", _isActive = true, updatedAt = Date(2_000))
        // Update times decide here: the current task is stamped at 2000 ms, so the push stamped
        // 1000 is ignored and the one stamped 3000 replaces it.
        current.update(task)

        push(task.copy(name = "Older", updatedAt = Date(1_000)))
        assertEquals(task, current.state.value)

        push(task.copy(name = "Newer", updatedAt = Date(3_000)))
        assertEquals("Newer", current.state.value?.name)
    }
}
