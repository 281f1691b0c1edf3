/*
 * Drives the home tab of TabActivity after a sign-in through the login screen, against a fresh
 * Backend per test. signIn signs up user 1, joins it to an organisation built by organisation(),
 * types the credentials into MainActivity and starts TabActivity from the intent that the login
 * started. Its beforeHome hook runs in between, so a test can break the server for the tab alone.
 * Tests seed activities, activity types or a billing status first. They then check the tab's texts
 * and the intents it starts, and follow quick start and panic through PreStartActivity, the
 * tracking service and AlertActivity.
 */
package com.belvitra.features.tab

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import app.activity.ActionMode
import app.data.models.ActivityState
import app.di.AppComponent
import com.belvitra.features.prestart.PreStartActivity
import com.belvitra.features.tracking.AlertActivity
import com.belvitra.features.tracking.HomeSafeActivity
import com.belvitra.features.tracking.TrackingActivity
import dagger.hilt.EntryPoints
import kotlinx.serialization.json.jsonPrimitive
import kotlin.time.Duration.Companion.minutes
import androidx.test.core.app.ApplicationProvider
import app.data.models.Activity2
import com.belvitra.Backend
import com.belvitra.Screen
import com.belvitra.activities.MainActivity
import com.belvitra.tasks.TaskActivity
import com.belvitra.tracking.TrackingService
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tab home's home tab, after a sign-in: the organisation's trial and the next planned activity. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Hilt's entry point, used to read the current task the app holds.
     */
    private val components = EntryPoints.get(app, AppComponent::class.java)

    @After
    fun stop() = backend.close()

    /** An organisation as its administrator sets it up, with [billing] as its billing status. */
    private fun organisation(billing: JsonObject?) = buildJsonObject {
        put("id", 7)
        put("code", "ACME")
        put("title", "Acme")
        // Features, third-party apps and theme are present but empty. The panic test replaces
        // features.
        putJsonObject("features") { }
        putJsonArray("thirdPartyApps") { }
        putJsonObject("theme") { }
        // With a null billing the key is left out, as in the tests that do not look at the trial.
        billing?.let { put("billingStatus", it) }
    }

    /**
     * Signs up a user (id 1) in [organisation], signs in through the login screen and opens the
     * tab home it starts; [beforeHome] runs between the sign-in and the tab home.
     */
    private fun signIn(organisation: JsonObject, beforeHome: () -> Unit = {}): TabActivity {
        backend.signUp("sam@example.org", "secret123")
        backend.server.joinOrganisation(1, organisation)
        // Cast because the login fields are on MainActivity, the screen launch starts on.
        val login = Screen.launch().get() as MainActivity
        Screen.type(login, app.getString(com.belvitra.R.string.email), "sam@example.org")
        Screen.type(login, app.getString(com.belvitra.R.string.password), "secret123")
        Screen.click(login, app.getString(2131821419))
        // Finishing marks the login as done, and its started intent is read only after that.
        Screen.waitFor { login.isFinishing }
        val intent: Intent = shadowOf(login).nextStartedActivity
        // Runs after the login's own requests, so an overload set here reaches only the tab's
        // load.
        beforeHome()
        return Screen.start(TabActivity::class.java, intent).get()
    }

    @Test
    fun theHomeTabShowsTheTrialAndTheNextPlannedActivityWhichOpensOnATap() {
        backend.signUp("sam@example.org", "secret123")
        // createActivity takes the user's credentials and raw JSON fields, so the activity is on
        // the server before the tab loads.
        backend.createActivity("sam@example.org", "secret123", """{"name":"Site survey","is_planned":1,"scheduled_start_time":"2030-05-01 09:00:00","scheduled_finish_time":"2030-05-01 10:00:00"}""")
        val activity = signIn(organisation(buildJsonObject { put("status", "IN_TRIAL"); put("trialDaysRemaining", 14) }))

        Screen.click(activity, "Home")
        Screen.waitFor { Screen.texts(activity).containsAll(listOf("14 trial days remaining", "Site survey")) }
        // An IN_TRIAL status must show the remaining days and not the expired card.
        assertFalse("Free trial expired" in Screen.texts(activity))
        // Planned for a later year: not yet under way.
        assertEquals("planned", Screen.texts(activity).let { it[it.indexOf("Site survey") + 1] })
        Screen.click(activity, "Site survey")

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(TaskActivity::class.java.name, opened.component?.className)
        // The tapped activity travels to TaskActivity as a parcelable extra under key_activity.
        assertEquals("Site survey", opened.getParcelableExtra<Activity2>("key_activity")?.name)
    }

    @Test
    fun aQuickStartActivityTypeShowsQuickStartWhichStartsAnActivityOfThatType() {
        backend.server.addActivityType(buildJsonObject { put("id", 5); put("type", "Lone visit") })
        // Only type 6 sets is_quick_start, and type 5 sits beside it, so the tab has to pick the
        // right type.
        backend.server.addActivityType(buildJsonObject { put("id", 6); put("type", "Night patrol"); put("duration", 45); put("is_quick_start", true) })
        val activity = signIn(organisation(null))
        Screen.click(activity, "Home")
        Screen.waitFor { "Text 2131821328" in Screen.texts(activity) }
        Screen.click(activity, "Text 2131821328")

        // An activity of that type becomes the current one, and its start (the pre-start) opens.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(PreStartActivity::class.java.name, opened.component?.className)
        val current = components.currentTaskRepository.get()
        assertEquals(ActionMode.QUICK, current.startMethod)
        // Type 6's duration of 45 becomes 45.minutes on the current task.
        assertEquals(45.minutes, current.state.value!!.duration)
        // A GPS location with the current time and 10 m accuracy is set before PreStartActivity
        // starts, so one is ready when it runs.
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 51.5; longitude = -0.12; accuracy = 10f; time = System.currentTimeMillis()
            })
        }
        val preStart = Screen.start(PreStartActivity::class.java, opened).get()
        Screen.waitFor { preStart.isFinishing }
        assertEquals(TrackingActivity::class.java.name, shadowOf(preStart).nextStartedActivity.component?.className)
        // single() fails unless exactly one activity was started on the server, and that one must
        // carry type 6.
        assertEquals("6", backend.server.startedActivities().single()["activity_type_id"]?.jsonPrimitive?.content)
    }

    @Test
    fun withQuickPanicThePanicStartsAnActivityInPanicOnTheServerWhoseAlertFinishesIt() {
        // Map plus a pair replaces the features key and keeps the other organisation fields as
        // they are.
        val quickPanic = JsonObject(organisation(null) + ("features" to buildJsonObject { put("quick_panic", true) }))
        val activity = signIn(quickPanic)
        Screen.click(activity, "Home")
        Screen.waitFor { "Panic" in Screen.texts(activity) }
        // The panic button opens its dialog, whose confirm raises it (the dialog's title shows the word first).
        Screen.click(activity, "Panic")
        Screen.click(activity, "Panic", 1)
        Screen.waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(TrackingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The server's id for the single started activity is used to follow its status below.
        val id = backend.server.startedActivities().single()["id"]!!.jsonPrimitive.content.toLong()
        assertEquals("panic", backend.server.trackedActivity(id)!!["status"]?.jsonPrimitive?.content)
        // The app's current task must hold the panic status as well as the server.
        assertEquals(ActivityState.PANIC, components.currentTaskRepository.get().state.value?.status)

        // Tracking runs its service (whose sync countdown the alert shows) and opens the alert for a
        // panic (TrackingActivityTest); its Cancel > Finish ends the activity on the server and opens home safe.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The controller is kept so the service can be destroyed at the end of the test.
        val service = Robolectric.buildService(TrackingService::class.java).create().startCommand(0, 1)
        val alert = Screen.start(AlertActivity::class.java, Intent(app, AlertActivity::class.java).putExtra("cancel", false)).get()
        Screen.waitFor { app.getString(android.R.string.cancel) in Screen.texts(alert) }
        Screen.click(alert, app.getString(android.R.string.cancel))
        Screen.click(alert, "Finish")
        Screen.waitFor { shadowOf(alert).peekNextStartedActivity() != null }
        assertEquals(HomeSafeActivity::class.java.name, shadowOf(alert).nextStartedActivity.component?.className)
        // Finishing from the alert leaves the server's record as cancelled.
        assertEquals("cancelled", backend.server.trackedActivity(id)!!["status"]?.jsonPrimitive?.content)
        service.destroy()
    }

    @Test
    fun anExpiredTrialShowsItsCardAndAManageBillingLinkOnlyWhereTheUserMayManageBilling() {
        // canManageBilling and billingUrl together are expected to bring the Manage billing link.
        val expired = buildJsonObject { put("status", "TRIAL_COMPLETED"); put("canManageBilling", true); put("billingUrl", "https://billing.example/acme") }
        val activity = signIn(organisation(expired))

        Screen.click(activity, "Home")
        Screen.waitFor { "Free trial expired" in Screen.texts(activity) }
        // An expired trial shows no remaining-days text.
        assertFalse(Screen.texts(activity).any { it.endsWith("trial days remaining") })
        Screen.click(activity, "Manage billing")
        val billing = shadowOf(activity).nextStartedActivity
        // Manage billing opens billingUrl as an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW to "https://billing.example/acme", billing.action to billing.dataString)
    }

    @Test
    fun aTrialWithoutBillingRightsShowsNoBillingLink() {
        // Here billingUrl is set but canManageBilling is not, so no billing link may show.
        val activity = signIn(organisation(buildJsonObject { put("status", "IN_TRIAL"); put("trialDaysRemaining", 3); put("billingUrl", "https://billing.example/acme") }))
        Screen.click(activity, "Home")
        Screen.waitFor { "3 trial days remaining" in Screen.texts(activity) }
        assertFalse("Manage billing" in Screen.texts(activity))
    }

    @Test
    fun aFailedLoadShowsTheServersErrorAndClosingItLoadsAgain() {
        backend.signUp("sam@example.org", "secret123")
        backend.createActivity("sam@example.org", "secret123", """{"name":"Site survey","is_planned":1,"scheduled_start_time":"2030-05-01 09:00:00"}""")
        // The overload starts after the login and before the tab, so only the tab's load fails.
        val activity = signIn(organisation(null)) { backend.server.overload(503) }

        Screen.click(activity, "Home")
        Screen.waitFor { "The server is busy." in Screen.texts(activity) }
        assertFalse("Site survey" in Screen.texts(activity))
        // Neither the activity nor any trial text may show while the load fails.
        assertFalse(Screen.texts(activity).any { "trial" in it })
        // Lifted before OK, because closing the error loads again and must succeed.
        backend.server.overload(null)
        Screen.click(activity, app.getString(android.R.string.ok))

        Screen.waitFor { "Site survey" in Screen.texts(activity) && "The server is busy." !in Screen.texts(activity) }
    }
}
