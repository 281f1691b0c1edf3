package com.belvitra.settings

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.print.PrintHelper
import app.flow2.EventBus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/** The intent extra that carries a kill message to the activity an [Event.LaunchActivity] opens. */
const val EXTRA_KILL_MSG = "extra_kill_msg"

/** What a settings screen's events ask of its activity: open another activity, or print. */
sealed interface Event {
    data class LaunchActivity(val clazz: Class<*>, val killMessage: String?) : Event

    data class OpenPrinting(val title: String) : Event
}

/** The events on this bus that are meant for the activity. */
val EventBus<Any>.uiEvents: Flow<Event>
    get() = eventFlow.filterIsInstance()

/** Prints what [activity] shows, as a document named [title], through the system's print dialog. */
fun printDocument(title: String, activity: Activity) {
    val view = activity.window.decorView
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    PrintHelper(activity).printBitmap(title, bitmap)
}
