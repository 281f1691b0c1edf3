/*
 * Routes many unrelated callbacks through one function object: the integer kind picks a branch,
 * and that branch casts the bound target and the call's input to the types it expects. Some
 * branches act on an Android activity, by setting a result, finishing, starting another screen or
 * launching work, and return Unit. The other branches compute a value from the input and return
 * it. Examples are a copied UserPreferences, an updated Activity2, a grown list or a looked-up
 * node. The handler keeps no state of its own, but kinds 12 and 25 change the object passed as
 * target.
 */
package app.actions

import address.search.BackEvent
import address.search.OnSelect
import address.search.PlaceRow
import address.search.SearchBox
import address.search.SearchEvent
import address.search.SearchProgressIndicator
import address.search.SearchState
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.location.Address
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.lifecycle.lifecycleScope
import app.activity.ProfileState
import app.compose.RiskAssessmentDone
import app.constraints.DispatchRunnable
import app.contacts.ui2.RemoveContactAction
import app.data.models.Activity2
import app.data.models.AuthResponse
import app.data.models.CheckIn
import app.data.models.Contact
import app.data.models.DevPreferences
import app.data.models.Environment
import app.data.models.LocationProvider
import app.data.models.User
import app.data.models.UserPreferences
import app.editor.ui.OnSave
import app.helpers.CheckpointOrder
import app.settings.ui.OnSetGpsAccuracyWarningEnabled
import app.settings.ui.OnSetGpsAccuracyWarningMeters
import app.settings.ui.OnSetLostCoverageWarningEnabled
import app.settings.ui.OnSetLostCoverageWarningMinutes
import app.setup.OnSetStartLocation
import app.smd.ui.SmdFinishEffect
import com.belvitra.pin.PinActivity
import com.belvitra.pin.SilentFinishActivity
import com.belvitra.riskassessment.RiskAssessmentActivity
import com.belvitra.riskassessment.editor.EditorActivity
import com.belvitra.scanner.ScannerActivity
import com.belvitra.settings.LocationProviderActivity
import com.belvitra.settings.pin.PinSettingsActivity
import com.belvitra.setup.address.AddressActivity
import com.belvitra.smd.SharedMobileDeviceActivity
import dev.DevPreferenceChange
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import maps.MapApplier
import maps.MapMarker
import maps.MarkerNode
import net.RetryFlag
import settings.pin.compose.PinSettingsEffect
import settings.pin.compose.SetAccessPinEffect
import settings.pin.compose.SetSilentPinEffect
import setup.ui.SetTypeAction
import kotlin.jvm.internal.Ref

// One of several handlers, chosen by [kind] and bound to [target].
class EffectHandler(val target: Any?, val kind: Int) : (Any?) -> Any? {
    /**
     * The input's type depends on kind, and a mismatch throws ClassCastException. An effect that
     * none of a when's branches matches throws NoWhenBranchMatchedException.
     */
    override fun invoke(input: Any?): Any? {
      return when (kind) {
        // Close returns RESULT_CANCELED and success returns RESULT_OK, and both then finish. A
        // cancel event leaves the PIN activity open and launches its registered result launcher
        // with Unit.
        0 -> {
          val activity = target as PinActivity
          when (input as PinUiEffect) {
            CloseEffect -> {
              activity.setResult(Activity.RESULT_CANCELED)
              activity.finish()
            }
            SuccessEffect -> {
              activity.setResult(Activity.RESULT_OK)
              activity.finish()
            }
            CancelEvent -> activity.activityResultLauncher.launch(Unit)
            else -> throw NoWhenBranchMatchedException()
          }
          Unit
        }
        // The finish effect does not set a result first, so the caller gets whatever was set
        // earlier, RESULT_CANCELED by default. The result effect sets RESULT_OK before finishing.
        1 -> {
          val activity = target as SilentFinishActivity
          when (input as SilentEffect) {
            FinishEffect -> activity.finish()
            ResultEffect -> {
              activity.setResult(Activity.RESULT_OK)
              activity.finish()
            }
            else -> throw NoWhenBranchMatchedException()
          }
          Unit
        }
        // The cast only checks that the input is the done event, and any other input throws before
        // the activity is touched.
        2 -> {
          input as RiskAssessmentDone
          val activity = target as RiskAssessmentActivity
          activity.setResult(Activity.RESULT_OK)
          activity.finish()
          Unit
        }
        // A null text leaves the editor open. Otherwise the text goes back under the "result"
        // extra.
        3 -> {
          val text = (input as OnSave).text
          if (text != null) {
            val activity = target as EditorActivity
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("result", text))
            activity.finish()
          }
          Unit
        }
        // Only the first element is used, so an empty list or a null first element does nothing.
        // Posting to the preview view runs the work later on that view's message queue.
        4 -> {
          val barcode = (input as List<*>).firstOrNull()
          if (barcode != null) {
            val activity = target as ScannerActivity
            activity.binding.preview.post(DispatchRunnable(7, activity, barcode))
          }
          Unit
        }
        5 -> {
          // The input is an index into LocationProvider.entries, so 0 picks the first declared
          // entry, and an index outside the list throws IndexOutOfBoundsException.
          val provider = LocationProvider.entries[input as Int]
          val activity = target as LocationProviderActivity
          // The write runs in lifecycleScope, so it is cancelled if the activity is destroyed
          // first.
          activity.lifecycleScope.launch { activity.preferences.setLocationProvider(provider) }
          Unit
        }
        // Kinds 6 to 10 update preferences. The input is the current UserPreferences, the target
        // carries one new value, and the result is a copy with only that field changed.
        6 -> (input as UserPreferences).copy(locationProvider = target as LocationProvider)
        7 -> (input as UserPreferences).copy(gpsAccuracyWarningEnabled = (target as OnSetGpsAccuracyWarningEnabled).enabled)
        8 -> (input as UserPreferences).copy(gpsAccuracyWarningMeters = (target as OnSetGpsAccuracyWarningMeters).meters)
        9 -> (input as UserPreferences).copy(lostCoverageWarningEnabled = (target as OnSetLostCoverageWarningEnabled).enabled)
        10 -> (input as UserPreferences).copy(lostCoverageWarningMinutes = (target as OnSetLostCoverageWarningMinutes).minutes)
        // Both effects start PinActivity with a mode extra, and the settings activity stays open
        // underneath.
        11 -> {
          val context = target as PinSettingsActivity
          when (input as PinSettingsEffect) {
            SetAccessPinEffect ->
                context.startActivity(Intent(context, PinActivity::class.java)
                    .putExtra("mode", PinMode.SET_ACCESS_PIN))
            SetSilentPinEffect ->
                context.startActivity(Intent(context, PinActivity::class.java)
                    .putExtra("mode", PinMode.SET_SILENT_PIN))
            else -> throw NoWhenBranchMatchedException()
          }
          Unit
        }
        // The target is a shared reference cell. The first call stores a new flow seeded with the
        // input, and later calls push the input into that same flow so its collectors keep
        // receiving it.
        12 -> {
          @Suppress("UNCHECKED_CAST")
          val ref = target as Ref.ObjectRef<MutableStateFlow<Any?>?>
          val state = ref.element
          if (state != null) state.value = input else ref.element = MutableStateFlow(input)
          Unit
        }
        // A null activity stays null. A null event location sets both coordinates to null, while
        // the address is still taken from the event.
        13 -> {
          val current = input as Activity2?
          if (current != null) {
            val event = target as OnSetStartLocation
            current.copy(siteLatitude = event.location?.latitude, siteLongitude = event.location?.longitude,
                address = event.address)
          } else {
            null
          }
        }
        // Finds the first applier node that is a MarkerNode whose marker equals the input, or
        // returns null if there is none.
        14 -> {
          val marker = input as MapMarker
          val applier = target as MapApplier
          applier.nodes.firstOrNull {
            it is MarkerNode && it.marker == marker
          } as MarkerNode?
        }
        // Back finishes without setting a result, and a selection returns its place under the
        // "place" extra.
        15 -> {
          val activity = target as AddressActivity
          when (val event = input as SearchEvent) {
            BackEvent -> activity.finish()
            is OnSelect -> {
              activity.setResult(Activity.RESULT_OK, Intent().putExtra("place", event.place))
              activity.finish()
            }
            else -> throw NoWhenBranchMatchedException()
          }
          Unit
        }
        // Emits two fixed-key items, for the box and the progress indicator, and then one row per
        // place. Each row is an id and text pair.
        16 -> {
          val scope = input as LazyListScope
          val state = target as SearchState
          scope.item(key = "search-box") {
            SearchBox(state)
          }

          scope.item(key = "progress-indicator") {
            SearchProgressIndicator(state)
          }

          // With no results, recent places are listed as id and name. Once any result exists, only
          // results are shown, as placeId and full text.
          val list = if (state.results.isEmpty()) state.recent.map { it.id to it.name } else state.results.map {
            it.placeId to it.getFullText(null).toString() }

          scope.items(list) { place -> PlaceRow(place, state) }
          Unit
        }
        // The input is the index of the address line to read.
        17 -> (target as Address).getAddressLine(input as Int)
        18 -> (input as Environment).withLoginDomain((target as AuthResponse).loginDomain)
        // Returns a new list with the contact appended at the end.
        19 -> (input as List<*>) + (target as Contact)
        // The input is ignored, and the target's value is returned.
        20 -> (target as ProfileState).defaultValue
        21 -> target as User
        22 -> {
          // Marks the node as an image, with the target string as its description.
          val receiver = input as SemanticsPropertyReceiver
          receiver.contentDescription = target as String
          receiver.role = Role.Image
          Unit
        }
        // Reads the string stored under the input key, or null when the key is absent.
        23 -> (target as SharedPreferences).getString(input as String, null)
        // Drops every site contact whose id equals the action's contact id. A null activity or a
        // null site passes through unchanged.
        24 -> {
          val current = input as Activity2?
          current?.copy(site = current.site?.let { site ->
            site.copyWithContacts(site.contacts.filter { it.id != (target as RemoveContactAction).contact.contactId })
          })
        }
        // Sets the shared flag on the target so that its reader sees a retry request.
        25 -> {
          (target as RetryFlag).shouldRetry = true
          Unit
        }
        // Appends the check-in and re-sorts the whole trail with CheckpointOrder(6), so the new
        // entry takes its sorted place rather than staying at the end.
        26 -> {
          @Suppress("UNCHECKED_CAST")
          val trail = input as List<CheckIn>
          (trail + (target as CheckIn)).sortedWith(CheckpointOrder(6))
        }
        // A type with a null id only sets the type name. Otherwise fromRequest builds from the
        // whole type. A null activity stays null.
        27 -> {
          val current = input as Activity2?
          val type = (target as SetTypeAction).type
          if (type.id == null) current?.copy(type = type.name) else current?.fromRequest(type)
        }
        // The finish effect is the only accepted input.
        28 -> {
          when (input) {
            SmdFinishEffect -> (target as SharedMobileDeviceActivity).finish()
            else -> throw NoWhenBranchMatchedException()
          }
          Unit
        }
        else -> DevPreferences((target as DevPreferenceChange).value)
      }
    }
  }
