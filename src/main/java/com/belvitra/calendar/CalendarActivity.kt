package com.belvitra.calendar

import androidx.activity.ComponentActivity
import app.activity.ProfileState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The calendar picker (ScreenIntentContract type 16): the user picks an appointment from the
 * device calendar, which is returned as the "event_instance" extra.
 */
@AndroidEntryPoint(ComponentActivity::class)
class CalendarActivity : Hilt_CalendarActivity() {
    @Inject lateinit var themeRepository: ProfileState
}
