/*
 * Tests the shared-device screens against the fake server. Two devices are added, the user signs
 * in and picks one. From there, saving assigns it, an assignment made elsewhere meanwhile makes
 * the save fail, and the single-device screen unassigns it. pick() does the setup all three tests
 * need and returns the list screen with a row selected. The checks then read the server's
 * assignment for 1.
 */
package com.belvitra.smd

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import com.belvitra.Backend
import com.belvitra.Screen
import com.belvitra.activities.SharedMobileDevicesActivity
import com.belvitra.features.tab.TabActivity
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SharedMobileDevicesTest {
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = backend.close()

    /**
     * Builds a device as the server lists it. The id is appended to a fixed digit string, so each
     * device's imei differs.
     */
    private fun device(id: Long, name: String, phone: String) = buildJsonObject {
        put("id", id)
        put("name", name)
        put("model", "Pixel 8")
        put("phoneNumber", phone)
        put("imei", "35000000000000$id")
        put("organisationId", 1)
        putJsonArray("teamIds") {}
        put("createdAt", "2024-01-02 03:04:05")
        put("updatedAt", "2024-01-02 03:04:05")
    }

    /** Signs in, opens the list of shared devices and picks [name]. */
    private fun pick(name: String): SharedMobileDevicesActivity {
        // Both devices are added before sign-in, so the list has them on its first load.
        backend.server.addSharedDevice(device(7, "Van phone", "+447700900001"))
        backend.server.addSharedDevice(device(8, "Site phone", "+447700900002"))
        backend.signIn("sam@example.org", "secret123")
        val activity = Screen.start(SharedMobileDevicesActivity::class.java).get()
        // The list loads asynchronously.
        Screen.waitFor { Screen.texts(activity).contains(name) }
        // Only the row's radio button takes a tap: the one level with the device's name.
        val label = Screen.node(activity, name)
        // Walks up to the semantics root, so the search below covers the whole tree.
        var list = label
        while (list.parent != null) list = list.parent!!
        // Breadth-first over the tree: each step yields the children of the level before and stops
        // at an empty level, and flatten joins the levels in order. The first clickable node whose
        // vertical bounds overlap the label's is taken as that row's radio button.
        val radio = generateSequence(listOf(list)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten()
            .first { SemanticsActions.OnClick in it.config && it.boundsInRoot.top < label.boundsInRoot.bottom && it.boundsInRoot.bottom > label.boundsInRoot.top }
        // Invokes the click action directly rather than through a touch. The settle then lets the
        // selection take effect.
        radio.config[SemanticsActions.OnClick].action!!()
        Screen.settle()
        return activity
    }

    @Test
    fun savingAPickedDeviceAssignsItAndOpensTheTabHome() {
        val activity = pick("Site phone")
        // The other device is still listed with its number after the pick.
        assertTrue(Screen.texts(activity).containsAll(listOf("Van phone", "+447700900001")))

        Screen.click(activity, "Save")

        // The tab screen's start is recorded on the application, so the app's shadow is watched
        // rather than the activity's.
        Screen.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(TabActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // sharedDeviceOf(1) now reports device 8.
        assertEquals(8L, backend.server.sharedDeviceOf(1))
    }

    @Test
    fun aDeviceTakenMeanwhileShowsTheServersErrorAndStays() {
        val activity = pick("Van phone")
        // A second account exists so that device 7 can be assigned to 2 before the first user
        // saves.
        backend.signUp("kim@example.org", "secret456")
        backend.server.assign(7, 2)

        Screen.click(activity, "Save")

        Screen.waitFor { Screen.texts(activity).contains("The given data was invalid.") }
        // Nothing was started, and nothing is assigned to 1.
        assertNull(shadowOf(app).peekNextStartedActivity())
        assertNull(backend.server.sharedDeviceOf(1))
        Screen.click(activity, "Dismiss")
        assertFalse(Screen.texts(activity).contains("The given data was invalid."))
    }

    @Test
    fun theAssignedDeviceOpensAndIsUnassigned() {
        // Assigns device 7 through the list, as in the first test.
        pick("Van phone").also { Screen.click(it, "Save") }
        Screen.waitFor { backend.server.sharedDeviceOf(1) == 7L }

        // The single-device screen opens without extras and loads the assignment from the server.
        val activity = Screen.start(SharedMobileDeviceActivity::class.java).get()
        Screen.waitFor { Screen.texts(activity).containsAll(listOf("Van phone", "+447700900001")) }
        Screen.click(activity, "Unassign")

        Screen.waitFor { backend.server.sharedDeviceOf(1) == null }
        // After unassigning, the device's name leaves the screen.
        Screen.waitFor { !Screen.texts(activity).contains("Van phone") }
        Screen.click(activity, "Back")
        assertTrue(activity.isFinishing)
    }
}
