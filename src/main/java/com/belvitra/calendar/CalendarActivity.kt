/*
 * Hosts the calendar picker. onCreate draws the screen, starts collecting the view model's events
 * and asks for calendar read access. The screen's actions come back through onAction, which either
 * ends the activity with the chosen appointment or turns them into view model events. Those events
 * return through the collection started in onCreate, where a request to choose an account opens
 * the system account chooser. The permission answer and the chosen account go to
 * CalendarResultCallback, kinds 0 and 1.
 */
package com.belvitra.calendar

import android.Manifest
import android.accounts.AccountManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.activity.ProfileState
import app.calendar.CalendarAction
import app.calendar.CalendarBack
import app.calendar.CalendarChooseAccount
import app.calendar.CalendarClose
import app.calendar.CalendarEvent
import app.calendar.CalendarLoad
import app.calendar.CalendarResultCallback
import app.calendar.CalendarScreenContent
import app.calendar.OnCalendarSelected
import app.calendar.OnCalendarSelected2
import app.calendar.OnEventSelected
import app.calendar.ReminderWindowEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The calendar picker (ScreenIntentContract type 16): the user picks an appointment from the
 * device calendar, which is returned as the "event_instance" extra.
 */
@AndroidEntryPoint(ComponentActivity::class)
@Suppress("UNCHECKED_CAST")
class CalendarActivity : Hilt_CalendarActivity() {
    @Inject lateinit var themeRepository: ProfileState

    val viewModel: CalendarViewModel by viewModels()

    /**
     * Both launchers are created as fields, so they are registered before the activity is started,
     * as registerForActivityResult requires.
     */
    private val permissionLauncher = registerForActivityResult(RequestPermission(), CalendarResultCallback(0, this) as ActivityResultCallback<Boolean>)

    val accountPickerLauncher = registerForActivityResult(StartActivityForResult(), CalendarResultCallback(1, this) as ActivityResultCallback<ActivityResult>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { CalendarScreenContent(3, this)() }
        // The collection runs only while the activity is at least started, and it begins again
        // after each stop and start.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.eventModel.events.collect(::onEvent) } }
        // onCreate runs again after a configuration change, so the permission is asked each time
        // as well.
        permissionLauncher.launch(Manifest.permission.READ_CALENDAR)
    }

    fun chooseAccount() = viewModel.handleEvent(CalendarChooseAccount)

    fun chooseCalendar() = viewModel.handleEvent(ReminderWindowEvent)

    /** EventCollector kind 11: with no account, the chooser of Google and Outlook accounts opens. */
    private fun onEvent(event: CalendarEvent) {
        if (event == CalendarChooseAccount) {
            // The chooser lists only accounts of these two types, and none is preselected.
            accountPickerLauncher.launch(AccountManager.newChooseAccountIntent(null, null, arrayOf("com.google", "com.microsoft.office.outlook.USER_ACCOUNT"), null, null, null, null))
        }
    }

    /** EffectHandler kind 15: a chosen appointment is the result; the rest goes to the view model. */
    fun onAction(action: CalendarAction) {
        when (action) {
            is OnEventSelected -> {
                setResult(RESULT_OK, Intent().putExtra("event_instance", action.event))
                finish()
            }
            // Closing sends CalendarLoad to the view model, so the activity stays open.
            CalendarClose -> viewModel.handleEvent(CalendarLoad)
            is OnCalendarSelected -> viewModel.handleEvent(OnCalendarSelected2(action.calendar))
            // Back emits the same event as chooseAccount, so it reaches onEvent and the account
            // chooser opens again.
            CalendarBack -> viewModel.handleEvent(CalendarChooseAccount)
        }
    }
}
