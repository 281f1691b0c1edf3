package com.belvitra.calendar

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calendar.CalendarEvent
import app.calendar.CalendarReducerRef
import app.calendar.CalendarRepository
import app.calendar.CalendarState
import app.calendar.calendarPreferencesDataStore
import app.flow2.EventBus
import app.flow2.EventStore
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.launch

/**
 * The calendar picker's state: each event is reduced (CalendarReducerRef), then CalendarRepository
 * reads the device's calendars and keeps the choices in the calendar datastore, answering with the
 * next event. Appointments are loaded for a week from 12 hours ago at first (CalendarReducerRef: "7 days becomes 8").
 */
@HiltViewModel
class CalendarViewModel @Inject constructor(@ApplicationContext context: Context) : ViewModel() {
    val eventModel = EventBus<CalendarEvent>()

    val stateModel = EventStore(eventModel, CalendarState(null, null, null, null, null, 7.days)).apply {
        start(viewModelScope, CalendarReducerRef, CalendarRepository(context.contentResolver, context.calendarPreferencesDataStore))
    }

    fun handleEvent(event: CalendarEvent) {
        viewModelScope.launch { eventModel.emit(event) }
    }
}
