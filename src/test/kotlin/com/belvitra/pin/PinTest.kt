/*
 * Exercises the PIN screen in its set-access, set-silent and check modes. One test signs in
 * through the login screen so new PINs reach the backend. The others inject a User into the
 * repository state behind the PIN view model: openAs opens a first PIN screen, writes the state,
 * finishes that screen and then opens the one under test. PINs are typed into a field found by a
 * resource string, and outcomes are read from the screen's finishing state and result intent.
 */
package com.belvitra.pin

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.actions.PinMode
import app.data.models.User
import app.data.models.UserId
import com.belvitra.Backend
import com.belvitra.Screen
import com.belvitra.activities.MainActivity
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PinTest {
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * A getter, so the label is read from resources each time it is used.
     */
    private val field get() = app.getString(2131820972)

    @After
    fun stop() = backend.close()

    /**
     * The mode reaches the screen through the intent's mode extra.
     */
    private fun open(mode: PinMode): PinActivity =
        Screen.start(PinActivity::class.java, Intent(app, PinActivity::class.java).putExtra("mode", mode)).get()

    /**
     * Each call is one complete entry; the tests type whole PINs and never press a confirm button.
     */
    private fun enter(activity: Activity, pin: String, label: String = field) = Screen.type(activity, label, pin)

    /**
     * ViewModelProvider hands back the activity's existing PinViewModel, so tests read and write
     * the state the screen uses.
     */
    private fun model(activity: PinActivity) = ViewModelProvider(activity)[PinViewModel::class.java]

    /** Signs in through the login screen against the stub backend. */
    private fun signIn() {
        backend.signUp("sam@example.org", "right-password")
        val login = Screen.launch().get()
        Screen.type(login, app.getString(com.belvitra.R.string.email), "sam@example.org")
        Screen.type(login, app.getString(com.belvitra.R.string.password), "right-password")
        Screen.click(login, app.getString(2131821419))
        Screen.waitFor { login.isFinishing }
        assertTrue(login is MainActivity)
    }

    /** Puts [user] in the app's user store (a PIN screen's view model holds it), then opens a PIN screen in [mode]. */
    private fun openAs(user: User, mode: PinMode): PinActivity {
        // The user written here is what the next PIN screen sees; the tests rely on the repository
        // outliving this first screen.
        val first = open(PinMode.SET_ACCESS_PIN)
        model(first).dataSource.repository.state.value = user
        first.finish()
        return open(mode)
    }

    /**
     * Access PIN 1234 and silent PIN 9876 serve as the right and the silent answers in the checks
     * below.
     */
    private val user = User(id = UserId(1), accessPin = "1234", duressPin = "9876")

    @Test
    fun aUserSetsBothPinsThenTheRightOnePassesAndTheSilentOneOpensTheSilentFinish() {
        signIn()
        // Each mode takes the PIN twice, the second entry as confirmation; the server field that
        // must then hold it is accessPin or duressPin.
        for ((mode, pin, key) in listOf(Triple(PinMode.SET_ACCESS_PIN, "1234", "accessPin"), Triple(PinMode.SET_SILENT_PIN, "9876", "duressPin"))) {
            val set = open(mode)
            enter(set, pin)
            enter(set, pin)
            Screen.waitFor { set.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(set).resultCode)
            assertEquals(ScreenResult.PIN_CREATED, shadowOf(set).resultIntent.getSerializableExtra(Extras.PIN_RESULT))
            assertEquals(pin, backend.server.user("sam@example.org")!![key]?.jsonPrimitive?.content)
        }

        val check = open(PinMode.CHECK_PIN)
        // The right access PIN finishes the check screen at once, with PIN_VERIFIED in its result.
        enter(check, "1234")
        assertTrue(check.isFinishing)
        assertEquals(ScreenResult.PIN_VERIFIED, shadowOf(check).resultIntent.getSerializableExtra(Extras.PIN_RESULT))

        val duress = open(PinMode.CHECK_PIN)
        enter(duress, "9876")
        // The silent PIN starts SilentFinishActivity for a result instead of finishing; the screen
        // finishes only once that result arrives, and then reports duress true.
        val started = shadowOf(duress).nextStartedActivityForResult
        assertEquals(SilentFinishActivity::class.java.name, started.intent.component?.className)
        assertFalse(duress.isFinishing)
        shadowOf(duress).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertTrue(duress.isFinishing)
        assertTrue(shadowOf(duress).resultIntent.getBooleanExtra("duress", false))
    }

    @Test
    fun aNewPinIsSavedOnlyWhenItsConfirmationMatchesAndItDiffersFromTheOtherPin() {
        val set = openAs(user, PinMode.SET_ACCESS_PIN)
        enter(set, "5555")
        // 5555 then 5556 do not match, so an error title shows and the screen stays open.
        enter(set, "5556")
        assertTrue(Screen.texts(set).contains(app.getString(com.belvitra.R.string.pin_dialog_dead_title)))
        Screen.click(set, "OK")

        val silent = open(PinMode.SET_SILENT_PIN)
        enter(silent, "1234")
        // Both entries match but equal the access PIN 1234, so the silent PIN is refused.
        enter(silent, "1234")
        assertTrue(Screen.texts(silent).contains(app.getString(com.belvitra.R.string.pin_dialog_offline_title)))

        assertFalse(set.isFinishing || silent.isFinishing)
        // Neither refusal changed the stored user.
        assertEquals(user, model(silent).dataSource.repository.state.value)
    }

    @Test
    fun aShortEntryIsNotCheckedAndWithoutAnAccessPinNoneIsAsked() {
        val check = openAs(user, PinMode.CHECK_PIN)
        // Two digits are too short to be checked: the screen stays open with no termination text.
        enter(check, "12")
        assertFalse(check.isFinishing)
        assertFalse(Screen.texts(check).contains(app.getString(com.belvitra.R.string.pin_dialog_terminate)))

        // Clearing the access PIN in the shared state makes the next check screen finish at once
        // as verified.
        model(check).dataSource.repository.state.value = user.copy(accessPin = null)
        val free = open(PinMode.CHECK_PIN)
        assertTrue(free.isFinishing)
        assertEquals(ScreenResult.PIN_VERIFIED, shadowOf(free).resultIntent.getSerializableExtra(Extras.PIN_RESULT))
    }

    @Test
    fun fiveWrongPinsLockOutForAMinuteDuringWhichEvenTheRightOneIsRefused() {
        val check = openAs(user, PinMode.CHECK_PIN)
        // Four wrong entries each show the attempts left, counting 4 down to 1, and each message
        // is dismissed with OK.
        for (left in 4 downTo 1) {
            enter(check, "0000")
            assertTrue(Screen.texts(check).contains(app.getString(com.belvitra.R.string.inputPin_attemptsRemaining, left)))
            Screen.click(check, "OK")
        }
        // The fifth wrong entry starts the lockout; its end time in the view model's state must
        // fall about 60 s after this moment, allowing a second either side.
        val before = System.currentTimeMillis()
        enter(check, "0000")
        val lockedUntil = model(check).stateFlow.value.time
        assertTrue(lockedUntil - before in 59_000..61_000)
        assertTrue(Screen.texts(check).any { it.startsWith("Locked out for") })
        Screen.click(check, "OK")
        // Once dismissed, the screen shows its field under a different label, which the next entry
        // types into.
        assertTrue(Screen.texts(check).contains(app.getString(2131821531)))

        // Even the right PIN is refused during the lockout: the screen stays open and the lockout
        // text returns.
        enter(check, "1234", app.getString(2131821531))
        assertFalse(check.isFinishing)
        assertTrue(Screen.texts(check).any { it.startsWith("Locked out for") })
    }
}
