/*
 * Checks the tab home after a real sign-in. Accounts and their activities are put on the local
 * Backend, the login form is filled and submitted once enabled, and the tab home is started from
 * the intent the login screen recorded, optionally with a path extra. Every activity a test starts
 * is kept in started. After each test, stop pauses, stops and destroys them newest first, lets
 * pending work settle and only then closes the backend.
 */
package com.belvitra.features.tab

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import com.belvitra.Backend
import com.belvitra.Screen
import com.belvitra.activities.MainActivity
import com.belvitra.tasks.TaskActivity
import org.junit.After
import org.robolectric.android.controller.ActivityController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TabHomeTest {
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Controllers of every screen a test starts, in start order, so teardown can end them all.
     */
    private val started = mutableListOf<ActivityController<*>>()

    /** Ends the test's screens (and their view models' work) before the next test. */
    @After
    fun stop() {
        // Reversed so screens started later end before the ones that started them.
        started.reversed().forEach { it.pause().stop().destroy() }
        // Lets work queued by the destroyed screens run out before the backend they talk to is
        // closed.
        Screen.settle()
        backend.close()
    }

    /**
     * Starts an activity and records its controller for teardown before returning the activity.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Screen.start(type, intent).also { started += it }.get()

    /** Signs in through the login screen and opens the tab home it starts. */
    private fun signIn(path: String? = null): TabActivity {
        val login = Screen.launch().also { started += it }.get() as MainActivity
        Screen.type(login, app.getString(com.belvitra.R.string.email), "sam@example.org")
        Screen.type(login, app.getString(com.belvitra.R.string.password), "secret123")
        // The form enables signing in once its view model has both fields.
        Screen.waitFor {
            // The label's own node is not clickable; climbing its parents reaches the button that
            // carries OnClick.
            val button = generateSequence(Screen.node(login, app.getString(2131821419))) { it.parent }.first { SemanticsActions.OnClick in it.config }
            SemanticsProperties.Disabled !in button.config
        }
        Screen.click(login, app.getString(2131821419))
        Screen.waitFor { login.isFinishing }
        // A null path is still put as an extra under "path"; the tab home receives whatever the
        // test passes.
        val intent: Intent = shadowOf(login).nextStartedActivity.putExtra("path", path)
        return start(TabActivity::class.java, intent)
    }

    @Test
    fun afterSignInTheTabHomeShowsItsTabsAndTheTasksTheServerHolds() {
        backend.signUp("sam@example.org", "secret123")
        // The planned and favourite flags sort activities into the home's sections; the third has
        // neither and must not be listed.
        backend.createActivity("sam@example.org", "secret123", """{"name":"Site survey","is_planned":1,"scheduled_start_time":"2030-05-01 09:00:00"}""")
        backend.createActivity("sam@example.org", "secret123", """{"name":"Night walk","is_favourite":1}""")
        backend.createActivity("sam@example.org", "secret123", """{"name":"Archived run"}""")
        val activity = signIn()

        Screen.waitFor { Screen.texts(activity).containsAll(listOf("Site survey", "Night walk")) }
        val texts = Screen.texts(activity)
        assertTrue(texts.containsAll(listOf("Activities", "Contacts", "Home", "Settings", "Supervisors")))
        assertTrue(texts.containsAll(listOf("Planned", "Site survey", "Favourites", "Night walk")))
        assertFalse("Archived run" in texts)
    }

    @Test
    fun tappingATaskOpensItsScreen() {
        backend.signUp("sam@example.org", "secret123")
        // The notes are checked on the task screen to show it received this activity.
        backend.createActivity("sam@example.org", "secret123", """{"name":"Night walk","is_favourite":1,"notes":"Take a torch"}""")
        val activity = signIn()
        Screen.waitFor { "Night walk" in Screen.texts(activity) }

        Screen.click(activity, "Night walk")

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(TaskActivity::class.java.name, opened.component?.className)
        val task = start(TaskActivity::class.java, opened)
        assertTrue(Screen.texts(task).containsAll(listOf("Night walk", "Notes", "Take a torch")))
    }

    @Test
    fun aPathWithAnActivityIdOpensThatPlannedTask() {
        backend.signUp("sam@example.org", "secret123")
        backend.createActivity("sam@example.org", "secret123", """{"name":"Site survey","is_planned":1}""")
        // createActivity returns the new activity's id, which builds the path below.
        val id = backend.createActivity("sam@example.org", "secret123", """{"name":"Depot check","is_planned":1}""")

        // The path's activityId must pick the second planned activity, not the first.
        val activity = signIn("activities?activityId=$id")

        // The task screen is started after loading, so the test polls with peek, which does not
        // consume, before taking the intent.
        Screen.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(TaskActivity::class.java.name, opened.component?.className)
        // The started intent carries the activity itself as a Parcelable under key_activity.
        assertEquals("Depot check", opened.getParcelableExtra<app.data.models.Activity2>("key_activity")?.name)
    }

    @Test
    fun withoutASignedInUserTheTaskListShowsWhyAndAsksToRetry() {
        // No sign-in happens: the tab home is started without the login screen's intent.
        val activity = start(TabActivity::class.java)

        Screen.waitFor { "Retry" in Screen.texts(activity) }
        assertTrue("Current user not set." in Screen.texts(activity))
    }
}
