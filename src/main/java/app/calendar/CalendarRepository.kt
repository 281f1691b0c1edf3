/*
 * Runs the calendar flow as a reducer. Each event may update the persisted SessionState, query the
 * calendar provider, or both, and reduce returns the next event, or null if it produces none. A
 * granted OnSetPermissionStatus turns the stored session into OnLoaded. OnLoaded then routes to
 * choosing an account, loading that account's calendars, or loading the chosen calendar's
 * instances. Choices are kept in the DataStore, while the queries read the account, calendar and
 * load period from the CalendarState passed in.
 */
package app.calendar

import android.content.ContentResolver
import android.provider.CalendarContract
import android.provider.CalendarContract.Instances
import app.data.models.EventInstance
import androidx.datastore.core.DataStore
import app.flow2.Reducer
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.flow.first
import android.content.ContentUris

class CalendarRepository(private val resolver: ContentResolver, private val dataSource: DataStore<SessionState>) : Reducer<CalendarEvent, CalendarState> {


    override suspend fun reduce(event: CalendarEvent, dataState: CalendarState): CalendarEvent? {
        return when (event) {
            is OnSetPermissionStatus -> if (!event.granted) null else with(dataSource.data.first()) {
                OnLoaded(
                    takeIf { hasAccount() }?.account,
                    takeIf { hasCalendar() }?.calendar
                )
            }
            is OnLoaded -> when {
                // The checks run in order, so a stored calendar with no account still leads to
                // choosing an account.
                event.account == null -> CalendarChooseAccount
                event.calendar == null -> CalendarsLoad
                else -> CalendarLoad
            }
            CalendarChooseAccount -> {
                dataSource.updateData {
                    it.toBuilder().clearAccount().build()
                }
                null
            }
            is OnAccountSelected -> {
                dataSource.updateData {
                    // With the calendar cleared, a later OnLoaded sees no calendar and routes to
                    // CalendarsLoad instead of CalendarLoad.
                    it.toBuilder().setAccount(event.account).clearCalendar().build()
                }
                CalendarsLoad
            }
            // Uses the account from the passed state, not from the store, and yields null if there
            // is none.
            CalendarsLoad -> dataState.account?.let { account ->
                val calendars = ArrayList<CalendarInfo>()
                // If the query returns null, no rows are read and OnCalendarsLoaded still carries
                // an empty list.
                resolver.query(
                    CalendarContract.Calendars.CONTENT_URI,
                    CALENDAR_PROJECTION,
                    "(${CalendarContract.Calendars.ACCOUNT_NAME} = ?) AND \n" +
                            "(${CalendarContract.Calendars.ACCOUNT_TYPE} = ?)",
                    arrayOf(
                        account.name,
                        account.type
                    ),
                    null
                )?.let {
                    while (it.moveToNext()) {
                        // The indices follow CALENDAR_PROJECTION order: 0 id, 1 account name, 2
                        // display name, 3 owner.
                        calendars.add(
                            CalendarInfo.newBuilder()
                                .setCalId(it.getLong(0))
                                .setDisplayName(it.getString(2))
                                .setAccountName(it.getString(1))
                                .setOwnerName(it.getString(3))
                                .build()
                        )
                    }
                    it.close()
                }
                OnCalendarsLoaded(calendars)
            }
            is OnCalendarSelected2 -> {
                dataSource.updateData {
                    it.toBuilder().setCalendar(event.calendar).build()
                }
                CalendarLoad
            }
            ReminderWindowEvent -> {
                dataSource.updateData {
                    it.toBuilder().clearCalendar().build()
                }
                // Calendars already in state are reused, so CalendarsLoad is asked for only when
                // they are absent.
                if (dataState.calendars != null) null else CalendarsLoad
            }
            CalendarLoad -> dataState.calendar?.let {
                // The Instances URI takes the range as two millisecond path segments, begin and
                // then end.
                val builder = Instances.CONTENT_URI.buildUpon()
                // Instances from 12 hours ago until the load period has passed.
                val start = System.currentTimeMillis() - 12.hours.inWholeMilliseconds
                ContentUris.appendId(builder, start)
                // The end is counted from start, not from now: a 7-day period, starting 12 hours
                // back, reaches 6.5 days ahead.
                ContentUris.appendId(builder, start + dataState.eventLoadPeriod.inWholeMilliseconds)
                val eventInstances = ArrayList<EventInstance>()
                resolver.query(
                    builder.build(),
                    EVENT_PROJECTION,
                    "${Instances.CALENDAR_ID} = ?",
                    arrayOf(it.calId.toString()),
                    "${Instances.BEGIN} ASC"
                )?.let {
                    while (it.moveToNext()) {
                        // Blank descriptions or locations become null, and the indices follow
                        // EVENT_PROJECTION order.
                        eventInstances.add(
                            EventInstance(
                                title = it.getString(0),
                                begin = it.getLong(1),
                                end = it.getLong(2),
                                description = it.getString(3).takeIf { !it.isNullOrBlank() },
                                location = it.getString(4).takeIf { !it.isNullOrBlank() }
                            )
                        )
                    }
                    it.close()
                }
                OnEventsLoaded(eventInstances)
            }
            else -> null
        }
    }

    /**
     * The order of each projection fixes the cursor indices read in reduce, so the arrays and
     * those reads must change together.
     */
    companion object {
        @JvmField
        val CALENDAR_PROJECTION = arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.ACCOUNT_NAME,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.OWNER_ACCOUNT
        )

        @JvmField
        val EVENT_PROJECTION = arrayOf(
            Instances.TITLE,
            Instances.BEGIN,
            Instances.END,
            Instances.DESCRIPTION,
            Instances.EVENT_LOCATION
        )
    }
}
