package app.ui5

import app.activity.BaseRepository
import app.data.models.Activity2

/** The activities a task store (the planned or favourite tasks) holds now; none while it holds none. */
fun snapshot(store: BaseRepository): List<Activity2> = (store.value as List<*>?).orEmpty().map { it as Activity2 }
