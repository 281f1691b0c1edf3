/*
 * Checks the PIN settings both on the screen and through a PinSettingsViewModel built directly on
 * the app's UserRepository, with a test backend as the server. The screen test signs in through
 * the login screen and flips switches. It then finishes the PIN screen that the settings started
 * by typing the same PIN twice, and reads the result from the server's user record, where the
 * silent PIN is kept as duressPin. The view model tests seed the user, drive the form with
 * FormReset, FormSubmit and FormRetry, and wait for its result fields to become SuccessResult or
 * ErrorResult.
 */
package com.belvitra.settings.pin

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.UserRepository
import app.actions.PinMode
import app.data.models.User
import app.data.models.UserId
import app.state.ErrorResult
import app.state.SuccessResult
import com.belvitra.Backend
import com.belvitra.Screen
import com.belvitra.pin.PinActivity
import com.belvitra.pin.PinViewModel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.pin.compose.FormReset
import settings.pin.compose.FormRetry
import settings.pin.compose.FormSubmit
import settings.pin.compose.PinSettingsStore

/** The PIN settings screen, and its rules: turning a PIN off on the server, and a refused change. */
@RunWith(RobolectricTestRunner::class)
class PinSettingsTest {
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun stop() = backend.close()

    /** The app's user store (a PIN screen's view model holds it). */
    private fun users(): UserRepository {
        val pin = Screen.start(PinActivity::class.java, Intent(app, PinActivity::class.java).putExtra("mode", PinMode.SET_ACCESS_PIN)).get()
        // The activity is started only so that ViewModelProvider returns its PinViewModel, whose
        // data source holds the repository.
        return ViewModelProvider(pin)[PinViewModel::class.java].dataSource.repository
    }

    private fun signIn() {
        backend.signUp("sam@example.org", "right-password")
        val login = Screen.launch().get()
        Screen.type(login, app.getString(com.belvitra.R.string.email), "sam@example.org")
        Screen.type(login, app.getString(com.belvitra.R.string.password), "right-password")
        Screen.click(login, app.getString(2131821419))
        Screen.waitFor { login.isFinishing }
    }

    /** Flips the screen's [index]th switch (the access PIN's is the first). */
    private fun toggle(activity: Activity, index: Int) {
        // The switches are searched among the children of the parent of the node that shows this
        // resource string. Only switches in that one column count, in their child order.
        val column = Screen.node(activity, app.getString(2131820576)).parent!!
        val switch = column.children.filter { SemanticsProperties.ToggleableState in it.config }[index]
        switch.config[SemanticsActions.OnClick].action!!()
        Screen.settle()
    }

    /** Sets [pin] in the PIN screen that the settings started. */
    private fun setInPinScreen(settings: Activity, mode: PinMode, pin: String) {
        // The settings screen does not take the PIN itself. It starts PinActivity, and the
        // recorded intent must carry the expected mode.
        val started = shadowOf(settings).nextStartedActivity
        assertEquals(PinActivity::class.java.name, started.component?.className)
        assertEquals(mode, started.getSerializableExtra("mode"))
        val pinScreen = Screen.start(PinActivity::class.java, started).get()
        // The PIN is typed twice into the field found by this resource string, and then the PIN
        // screen must finish.
        repeat(2) { Screen.type(pinScreen, app.getString(2131820972), pin) }
        Screen.waitFor { pinScreen.isFinishing }
    }

    @Test
    fun theSettingsSetTheAccessAndTheSilentPinThroughThePinScreenAndTurnTheSilentOneOff() {
        signIn()
        val settings = Screen.start(PinSettingsActivity::class.java).get()
        // The text of this resource is absent before any PIN is set.
        assertFalse(Screen.texts(settings).contains(app.getString(2131820698)))

        toggle(settings, 0)
        setInPinScreen(settings, PinMode.SET_ACCESS_PIN, "1234")
        assertEquals("1234", stored("accessPin"))
        // Both resource texts must appear once the access PIN is set.
        assertTrue(Screen.texts(settings).containsAll(listOf(app.getString(2131820698), app.getString(2131821428))))

        toggle(settings, 1)
        setInPinScreen(settings, PinMode.SET_SILENT_PIN, "9876")
        assertEquals("9876", stored("duressPin"))
        assertTrue(Screen.texts(settings).contains(app.getString(2131820699)))

        toggle(settings, 1)
        // Flipping the silent switch again turns it off, and the server's duressPin becomes an
        // empty string.
        Screen.waitFor { stored("duressPin") == "" }
        // The screen follows once the app has the server's answer.
        Screen.waitFor { !Screen.texts(settings).contains(app.getString(2131820699)) }
        // Turning the silent PIN off leaves the access PIN as it was.
        assertEquals("1234", stored("accessPin"))
    }

    private fun stored(key: String) = backend.server.user("sam@example.org")!![key]?.jsonPrimitive?.content

    @Test
    fun turningTheSilentPinOffKeepsTheAccessPinAndTurningTheAccessPinOffClearsBoth() {
        signIn()
        val users = users()
        // Seeds the current user with both PINs through the repository, blocking until the update
        // is done.
        runBlocking { users.mapCurrentUser { it.copy(accessPin = "1234", duressPin = "9876") } }
        val settings = PinSettingsViewModel(PinSettingsStore(users))

        settings.state.value.perform(FormReset)
        // FormReset must end with the silent PIN empty and disableSilentPin at SuccessResult,
        // while the access PIN stays.
        Screen.waitFor { settings.state.value.silentPin == "" && settings.state.value.disableSilentPin == SuccessResult }
        assertEquals("1234", settings.state.value.accessPin)
        assertEquals("" to "1234", stored("duressPin") to stored("accessPin"))

        settings.state.value.perform(FormSubmit)
        Screen.waitFor { settings.state.value.accessPin == "" && settings.state.value.disableAccessPin == SuccessResult }
        // Turning the access PIN off clears the silent PIN too, on the server as well as in the
        // form.
        assertEquals("" to "", stored("duressPin") to stored("accessPin"))
    }

    @Test
    fun aChangeTheServerRefusesShowsItsErrorUntilDismissedAndKeepsThePins() {
        val users = users()
        val user = User(id = UserId(1), accessPin = "1234", duressPin = "9876")
        // The user is put straight into the repository state without a sign-in, and the change
        // below is expected to fail.
        users.state.value = user
        val settings = PinSettingsViewModel(PinSettingsStore(users))

        settings.state.value.perform(FormSubmit)
        Screen.waitFor { settings.state.value.disableAccessPin is ErrorResult }
        // The failed change leaves the stored user exactly as it was and keeps the form's access
        // PIN.
        assertEquals(user, users.state.value)
        assertEquals("1234", settings.state.value.accessPin)

        settings.state.value.perform(FormRetry)
        Screen.settle()
        // FormRetry dismisses the error, so after one settle disableAccessPin is SuccessResult
        // again without any waiting.
        assertTrue(settings.state.value.disableAccessPin == SuccessResult)
    }
}
