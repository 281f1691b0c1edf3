/*
 * Note screen state with nullable activity type, note and Uri, plus a setNote callback.
 */
package app.note.ui

import android.net.Uri
import app.data.models.ActivityType

data class State(val activityType: ActivityType?,
                 val note: String?,
                 val uri: Uri?,
                 val setNote: (String) -> Unit)
