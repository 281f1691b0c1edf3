/*
 * Declares the SessionState DataStore on Context. It is kept in a protobuf file, encoded by
 * CalendarScreen.serializer, has no corruption handler or migrations, and does its I/O on an IO
 * scope.
 */
package app.calendar

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val Context.calendarPreferencesDataStore: DataStore<SessionState> by dataStore(
    "calendar_preferences.pb",
    CalendarScreen.serializer,
    null,
    { emptyList() },
    CoroutineScope(Dispatchers.IO + SupervisorJob()),
)
