package app.calendar

import android.content.Context
import androidx.datastore.core.DataStore
import app.context.EmptyListLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import serialization.StoreSerializer
import storage.RequestConfig

/**
 * Store I/O runs on Dispatchers.IO; SupervisorJob keeps one failed child from cancelling the
 * scope.
 */
val Context.calendarPreferencesDataStore: DataStore<SessionState> by RequestConfig(
    StoreSerializer(),
    null,
    EmptyListLambda,
    CoroutineScope(Dispatchers.IO + SupervisorJob()),
)
