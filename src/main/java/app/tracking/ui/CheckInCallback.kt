/*
 * Turns the results of several check-in flows into actions on the check-in screen. A branch
 * number, fixed at construction, picks which handler runs. Each branch casts the incoming value to
 * the type its flow delivers and does nothing when that value is null. Three of the five branches
 * send an event to the activity's checkInViewModel, and two of them launch mediaLauncher with a
 * NoteInput.
 */
package app.tracking.ui

import android.content.Intent
import android.net.Uri
import app.checkin.ui.OnSetLocation
import app.checkin.ui.OnSetNote
import app.checkin.ui.OnSetPhotoUri
import app.chooselocation.ChosenLocation
import app.data.models.ActivityState
import app.data.models.Location2
import app.note.ui.NoteInput
import app.ui5.PanicScheduler
import com.belvitra.R
import com.belvitra.features.tracking.CheckInActivity
import com.belvitra.features.tracking.SilentSafeActivity
import timber.log.Timber

// One class serves several check-in callbacks; branch selects which one runs.
internal class CheckInCallback(private val activity: CheckInActivity, private val branch: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val ac = activity
        when (branch) {
          0 -> {
              // Only an explicit true starts the panic path; false or null does nothing.
              val success = value as Boolean?
            if (success == true) {
                Timber.Forest.b("Silent PIN entered.")
                // Scheduling comes before the new screen starts, so the alert is already queued
                // when SilentSafeActivity opens.
                PanicScheduler.schedulePanic(ac, ActivityState.SILENT_ALERT)
                ac.startActivity(Intent(ac, SilentSafeActivity::class.java))
            }
          }
          1 -> {
                    // isNullOrBlank rejects null, empty and whitespace-only strings, so a value of
                    // "  " launches nothing.
                    val uriString = value as String?
                    if (!uriString.isNullOrBlank()) {
                        // The URI text is formatted into the triggered_media_prefix string
                        // resource, and the result becomes the note text.
                        ac.mediaLauncher.launch(
                            NoteInput(
                                ac.getString(R.string.triggered_media_prefix, uriString)
                            )
                        )
                    }
                }
          2 -> {
              // For "AB123" the note becomes "#flight AB123"; an empty string still passes this
              // check and gives "#flight ".
              val flightNumber = value as String?
                if (flightNumber != null) {
                    val note = "#flight $flightNumber"
                    val event = OnSetNote(note)
                    ac.checkInViewModel.onEvent(event)
                }
          }
          3 -> {
              val uri = value as Uri?
                if (uri != null) {
                    // The photo URI is first recorded in the view model, and then mediaLauncher
                    // opens with that same URI.
                    ac.checkInViewModel.onEvent(OnSetPhotoUri(uri))
                    ac.mediaLauncher.launch(NoteInput(uri = uri))
                }
          }
          else -> {
              // This branch runs for every branch value other than 0 to 3, including negative
              // ones, and expects a ChosenLocation.
              val coords = value as ChosenLocation?
                if (coords != null) {
                    // The timestamp is the time this callback runs, not the time the location was
                    // picked.
                    val newLocation = Location2(
                        coords.latitude,
                        coords.longitude,
                        System.currentTimeMillis()
                    )
                    ac.checkInViewModel.onEvent(OnSetLocation(newLocation))
                }
            }
        }
    }
}
