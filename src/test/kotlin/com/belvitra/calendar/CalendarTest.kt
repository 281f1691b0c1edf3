/*
 * Registers DeviceCalendar under CalendarContract.AUTHORITY and starts CalendarActivity with the
 * intent built by ScreenIntentContract(16). It returns the account chooser's result by hand,
 * clicks a calendar and an appointment, and parses the activity's result with the same contract.
 * The provider serves two query shapes: calendars filtered by the account name and type in the
 * selection args, and instances filtered by calendar id and by a begin time inside the URI's
 * window, sorted by begin. The data sets the cases: Lee's calendar belongs to another account,
 * Dentist sits in Home, and Audit lies past the loaded week, so only Site visit should show for
 * Work. Starting the activity a second time shows that the account and calendar choice is kept.
 */
package com.belvitra.calendar

import android.Manifest
import android.accounts.AccountManager
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract
import androidx.test.core.app.ApplicationProvider
import app.actions.ScreenIntentContract
import app.data.models.EventInstance
import com.belvitra.GHSApplication
import com.belvitra.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalendarTest {
    private val app = ApplicationProvider.getApplicationContext<GHSApplication>()
    /**
     * The same contract instance builds the activity's intent and parses its result.
     */
    private val contract = ScreenIntentContract(16)

    /** The device's calendar: its calendars and their appointments, answered as the calendar provider answers the picker's queries. */
    class DeviceCalendar : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            // Columns follow the query's projection order; a column missing from a row's map is
            // added as null.
            val cursor = MatrixCursor(projection)
            val columns = projection!!.toList()
            // Only two query shapes are told apart: "calendars" and everything else, which is
            // treated as instances.
            if (uri.pathSegments[0] == "calendars") {
                calendars.filter { it[CalendarContract.Calendars.ACCOUNT_NAME] == args!![0] && it["account_type"] == args[1] }
                    .forEach { row -> cursor.addRow(columns.map { row[it] }) }
            } else {
                // instances/when/{begin}/{end}
                val (from, to) = uri.pathSegments[2].toLong() to uri.pathSegments[3].toLong()
                // The begin must fall in from..to, both ends included, and args[0] is read as the
                // calendar id.
                events.filter { it[CalendarContract.Instances.CALENDAR_ID] == args!![0].toLong() && (it[CalendarContract.Instances.BEGIN] as Long) in from..to }
                    .sortedBy { it[CalendarContract.Instances.BEGIN] as Long }.forEach { row -> cursor.addRow(columns.map { row[it] }) }
            }
            return cursor
        }

        // Writes are ignored and report nothing changed; the picker only reads.
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            val calendars = listOf(
                mapOf("_id" to 1L, "account_name" to "sam@example.org", "account_type" to "com.google", "calendar_displayName" to "Work", "ownerAccount" to "sam@example.org"),
                mapOf("_id" to 2L, "account_name" to "sam@example.org", "account_type" to "com.google", "calendar_displayName" to "Home", "ownerAccount" to "sam@example.org"),
                mapOf("_id" to 3L, "account_name" to "lee@example.org", "account_type" to "com.google", "calendar_displayName" to "Lee's", "ownerAccount" to "lee@example.org"),
            )
            /**
             * Taken once when the companion loads, so every begin and end is fixed relative to
             * that moment.
             */
            private val now = System.currentTimeMillis()
            val events = listOf(
                mapOf("calendar_id" to 1L, "title" to "Site visit", "begin" to now + 7_200_000, "end" to now + 10_800_000, "description" to " ", "eventLocation" to "1 High Street"),
                mapOf("calendar_id" to 2L, "title" to "Dentist", "begin" to now + 3_600_000, "end" to now + 5_400_000, "description" to null, "eventLocation" to null),
                // A month ahead: past the week the picker loads.
                mapOf("calendar_id" to 1L, "title" to "Audit", "begin" to now + 30 * 86_400_000L, "end" to now + 30 * 86_400_000L + 3_600_000, "description" to null, "eventLocation" to null),
            )
        }
    }

    @Test
    fun theAppointmentPickedFromTheChosenAccountsCalendarIsTheContractsResultAndTheChoiceIsKept() {
        // Registered under the calendar authority, so the activity's content resolver queries this
        // provider.
        Robolectric.setupContentProvider(DeviceCalendar::class.java, CalendarContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR)
        val calendar = Screen.start(CalendarActivity::class.java, contract.createIntent(app, Unit)).get()

        // With no account chosen yet, the account chooser opens; the user picks one.
        Screen.waitFor { shadowOf(calendar).peekNextStartedActivityForResult() != null }
        val chooser = shadowOf(calendar).nextStartedActivityForResult
        shadowOf(calendar).receiveResult(chooser.intent, Activity.RESULT_OK,
            Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "sam@example.org").putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.google"))

        Screen.waitFor { Screen.texts(calendar).contains("Home") }
        assertFalse(Screen.texts(calendar).contains("Lee's"))
        Screen.click(calendar, "Work")
        Screen.waitFor { Screen.texts(calendar).contains("Site visit") }
        // Dentist belongs to Home and Audit is past the window, so neither shows for Work.
        assertFalse(Screen.texts(calendar).contains("Dentist"))
        assertFalse(Screen.texts(calendar).contains("Audit"))

        Screen.click(calendar, "Site visit")
        // The cast fails the test if the result does not parse to an EventInstance.
        val picked = contract.parseResult(shadowOf(calendar).resultCode, shadowOf(calendar).resultIntent) as EventInstance
        assertEquals("Site visit", picked.title)
        assertEquals("1 High Street", picked.location)
        assertEquals(null, picked.description)
        // Picking an appointment finishes the activity with its result set.
        assertEquals(true, calendar.isFinishing)

        // The account and calendar are kept (the calendar datastore): the next visit shows the appointments at once.
        val again = Screen.start(CalendarActivity::class.java, contract.createIntent(app, Unit)).get()
        Screen.waitFor { Screen.texts(again).contains("Site visit") }
        // No chooser is started the second time, because the stored account is reused.
        assertEquals(null, shadowOf(again).nextStartedActivityForResult)
    }
}
