/*
 * Maps each integer type code to one app screen or system action and handles the three steps of an
 * activity result for it. createIntent builds the launch intent from the caller's input,
 * getSynchronousResult can answer some permission requests without launching anything, and
 * parseResult turns the returned code and intent into that type's result value. All three methods
 * branch on type alone and cast the input or read extras to match, so the caller must pass the
 * input type that branch expects, or the cast throws. Types 0 to 18 have their own branches, and
 * any other value is treated as the note editor.
 */
package app.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import app.chooselocation.ChosenLocation
import app.codec2.MediaTypeMapper
import app.data.models.Activity2
import app.data.models.EventInstance
import app.editor.ui.Input as EditorInput
import app.helpers.SdkHelper
import app.note.ui.Input as NoteInput
import app.note.ui.Output as NoteOutput
import com.belvitra.calendar.CalendarActivity
import com.belvitra.flight.FlightActivity
import com.belvitra.map.ChooseLocationActivity
import com.belvitra.note.NoteActivity
import com.belvitra.pin.PinActivity
import com.belvitra.pin.SilentFinishActivity
import com.belvitra.riskassessment.RiskAssessmentActivity
import com.belvitra.riskassessment.editor.EditorActivity
import com.belvitra.scanner.ScannerActivity
import com.belvitra.setup.address.AddressActivity
import com.belvitra.tasks.TaskActivity
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place

// Activity result contracts of the app; [type] selects which screen or system action is used.
class ScreenIntentContract(@JvmField val type: Int) : ActivityResultContract<Any?, Any?>() {

    /**
     * The boolean is ignored; this constructor exists only to produce the choose-location
     * contract, type 18.
     */
    constructor(@Suppress("UNUSED_PARAMETER") chooseLocation: Boolean) : this(18)

    /**
     * Each branch casts input to the type its screen needs, so a wrong input for the chosen type
     * fails here with a cast exception before anything is launched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createIntent(context: Context, input: Any?): Intent {
        return when (type) {
            //pin interface
            0 -> {
                // The cast only checks that Unit was passed; null or any other input fails here
                // even though the value is not used.
                input as Unit
                Intent(context, PinActivity::class.java).putExtra("mode", PinMode.CHECK_PIN)
            }
            1 -> {
                input as Unit
                Intent(context, SilentFinishActivity::class.java)
            }
            // risk
            2 -> Intent(context, RiskAssessmentActivity::class.java).putExtra("planned", input as Boolean)
            // edit text field
            3 -> {
                val editorInput = input as EditorInput
                Intent(context, EditorActivity::class.java).putExtra("title", editorInput.title)
                    .putExtra("hint", editorInput.hint).putExtra("text", editorInput.text)
            }
            // scan contract for barcode
            4 -> {
                input as Unit
                Intent(context, ScannerActivity::class.java)
            }
            // pick place location
            5 -> Intent(context, AddressActivity::class.java).putExtra("lat_lng", input as LatLng?)
            // activity
            6 -> Intent(context, TaskActivity::class.java).putExtra("key_activity", input as Activity2)
            // intent sender request started from a fragment
            7 -> {
                // Declared var because the request may be rebuilt below without its fill-in
                // intent.
                var request = input as IntentSenderRequest
                val intent = Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                val fillInIntent = request.fillInIntent
                if (fillInIntent != null) {
                    val bundleExtra =
                        fillInIntent.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")
                    if (bundleExtra != null) {
                        intent.putExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", bundleExtra)
                        // The options bundle is moved from the fill-in intent to the outer intent,
                        // so it is carried only once.
                        fillInIntent.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")
                        if (fillInIntent.getBooleanExtra("androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE", false)) {
                            // The rebuilt request keeps the intent sender and flags but drops the
                            // fill-in intent entirely.
                            request = IntentSenderRequest.Builder(request.intentSender)
                                .setFlags(request.flagsValues, request.flagsMask)
                                .build()
                        }
                    }
                }
                intent.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", request)
                // The created intent is logged only when verbose logging is enabled for the
                // FragmentManager tag.
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "CreateIntent created the following intent: $intent")
                }
                intent
            }
            // pick contact
            8 -> {
                input as Void?
                Intent("android.intent.action.PICK").setType("vnd.android.cursor.dir/contact")
            }
            // pick visual media
            9 -> {
                val request = input as PickVisualMediaRequest
                val sdkInt = Build.VERSION.SDK_INT
                val intent: Intent
                // The picker choice is a cascade. For example, API 31 with an extension version of
                // 2 uses the system PICK_IMAGES action, while API 31 with version 1 falls through
                // to the resolvable-activity checks below.
                if (sdkInt >= 33 || sdkInt >= 30 && SdkHelper.extensionVersion() >= 2) {
                    intent = Intent("android.provider.action.PICK_IMAGES")
                    intent.setType(MediaTypeMapper.mimeTypeFor(request.mediaType))
                } else if (context.packageManager
                        .resolveActivity(Intent("androidx.activity.result.contract.action.PICK_IMAGES"), 1114112) != null
                ) {
                    // This repeats the lookup from the condition to get the ResolveInfo;
                    // checkNotNull throws IllegalStateException if this second lookup returns
                    // null.
                    val info = checkNotNull(
                        context.packageManager
                            .resolveActivity(Intent("androidx.activity.result.contract.action.PICK_IMAGES"), 1114112)
                    )
                    val activityInfo = info.activityInfo
                    intent = Intent("androidx.activity.result.contract.action.PICK_IMAGES")
                    // Setting the class name sends the intent to exactly the activity that
                    // resolved, not to any other handler of the action.
                    intent.setClassName(activityInfo.applicationInfo.packageName, activityInfo.name)
                    intent.setType(MediaTypeMapper.mimeTypeFor(request.mediaType))
                } else if (context.packageManager
                        .resolveActivity(Intent("com.google.android.gms.provider.action.PICK_IMAGES"), 1114112) != null
                ) {
                    val info = checkNotNull(
                        context.packageManager
                            .resolveActivity(Intent("com.google.android.gms.provider.action.PICK_IMAGES"), 1114112)
                    )
                    val activityInfo = info.activityInfo
                    // Same as the previous branch, but for the third picker action, used only when
                    // the earlier ones do not resolve.
                    intent = Intent("com.google.android.gms.provider.action.PICK_IMAGES")
                    intent.setClassName(activityInfo.applicationInfo.packageName, activityInfo.name)
                    intent.setType(MediaTypeMapper.mimeTypeFor(request.mediaType))
                } else {
                    intent = Intent("android.intent.action.OPEN_DOCUMENT")
                    intent.setType(MediaTypeMapper.mimeTypeFor(request.mediaType))
                    // When the media type maps to no MIME type, the document picker is opened for
                    // all types but limited to images and videos through the extra.
                    if (intent.type == null) {
                        intent.setType("*/*")
                        intent.putExtra("android.intent.extra.MIME_TYPES", arrayOf("image/*", "video/*"))
                    }
                }
                intent
            }
            // request several permissions
            10 -> Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input as Array<String>)
            // request one permission
            11 -> Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", arrayOf(input as String))
            // The caller's intent is launched unchanged, and parseResult returns the raw code and
            // intent for it.
            12 -> input as Intent
            // Unlike type 7, the request is wrapped as given, without moving any options bundle
            // out of its fill-in intent.
            13 -> Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input as IntentSenderRequest)
            // take picture
            14 -> Intent("android.media.action.IMAGE_CAPTURE").putExtra("output", input as Uri)
            // Flight list
            15 -> {
                input as Unit
                Intent(context, FlightActivity::class.java)
            }
            // calendar
            16 -> {
                input as Unit?
                Intent(context, CalendarActivity::class.java)
            }
            // enable bluetooth
            17 -> {
                input as Unit
                Intent("android.bluetooth.adapter.action.REQUEST_ENABLE")
            }
            // choose location map
            18 -> Intent(context, ChooseLocationActivity::class.java).putExtra("result", input as ChosenLocation?)
            // edit note text field
            else -> {
                // A null input is allowed here, and it launches the note screen with null note and
                // uri extras.
                val noteInput = input as NoteInput?
                Intent(context, NoteActivity::class.java).putExtra("note", noteInput?.note)
                    .putExtra("uri", noteInput?.uri)
            }
        }
    }

    /**
     * Returning null means the activity must be launched; a non-null result is delivered right
     * away, and createIntent is not used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getSynchronousResult(context: Context, input: Any?): ActivityResultContract.SynchronousResult<Any?>? {
        return when (type) {
            9 -> {
                // The cast only validates the input; media picking always launches.
                input as PickVisualMediaRequest
                null
            }
            10 -> {
                val permissions = input as Array<String>
                // Any permission not yet granted returns null, so the permission screen is
                // launched and parseResult supplies the map.
                if (permissions.isNotEmpty()) {
                    for (permission in permissions) {
                        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                            return null
                        }
                    }
                    // Every permission is already granted here. For example, a fully granted
                    // CAMERA and RECORD_AUDIO request returns {CAMERA=true, RECORD_AUDIO=false}
                    // only after launching, but {CAMERA=true, RECORD_AUDIO=true} without
                    // launching.
                    ActivityResultContract.SynchronousResult(permissions.associateWith { true })
                } else {
                    // An empty permission array is answered at once with an empty map, and nothing
                    // is launched.
                    ActivityResultContract.SynchronousResult(emptyMap<String, Boolean>())
                }
            }
            11 -> {
                // Only a granted permission skips the launch; a denied one returns null so the
                // request screen opens.
                if (ContextCompat.checkSelfPermission(context, input as String) == PackageManager.PERMISSION_GRANTED) {
                    ActivityResultContract.SynchronousResult(true)
                } else null
            }
            14 -> {
                // The cast only validates the output Uri; capturing always launches.
                input as Uri
                null
            }
            else -> super.getSynchronousResult(context, input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        return when (type) {
            // Returns null on cancel, so callers can tell a cancelled PIN check from a successful
            // one; on success, the duress extra defaults to false.
            0 -> if (resultCode == Activity.RESULT_OK) {
                intent?.getBooleanExtra("duress", false) ?: false
            } else null
            1 -> if (resultCode == Activity.RESULT_OK) {
                true
            } else {
                false
            }
            2 -> if (resultCode == Activity.RESULT_OK) {
                true
            } else {
                false
            }
            3 -> if (resultCode == Activity.RESULT_OK && intent != null) intent.getStringExtra("result")
            else null
            4 -> if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getStringExtra("barcode")
            } else null
            5 -> if (resultCode == Activity.RESULT_OK && intent != null)
                IntentCompat.getParcelableExtra(intent, "place", Place::class.java)
            else null
            // The result code is ignored here: any returned intent is read for the activity, even
            // after a cancel.
            6 -> if (intent == null) {
                null
            } else IntentCompat.getParcelableExtra(intent, "key_activity", Activity2::class.java)
            // Types 7, 12 and 13 return the raw code and intent, so the caller does the
            // interpreting.
            7 -> ActivityResult(resultCode, intent)
            8 -> {
                val resultIntent = if (resultCode == Activity.RESULT_OK) intent else null
                resultIntent?.data
            }
            9 -> {
                val resultIntent = if (resultCode == Activity.RESULT_OK) intent else null
                if (resultIntent == null) {
                    null
                } else {
                    // A single-item pick returns its data Uri directly; the clip data is read only
                    // when data is absent.
                    resultIntent.data ?: run {
                        // collect the picked uris from the intent data and its clip data
                        val uris = LinkedHashSet<Uri>()
                        resultIntent.data?.let { uris.add(it) }
                        val clipData = resultIntent.clipData
                        // Collecting into a LinkedHashSet drops duplicate Uris but keeps the order
                        // in which they were picked, and clip items without a Uri are skipped.
                        val allUris: List<Uri> = if (clipData == null && uris.isEmpty()) {
                            emptyList()
                        } else {
                            if (clipData != null) {
                                for (index in 0 until clipData.itemCount) {
                                    clipData.getItemAt(index).uri?.let { uris.add(it) }
                                }
                            }
                            ArrayList(uris)
                        }
                        // Only the first Uri is returned. For example, clip data holding a and b
                        // yields a, and empty clip data yields null.
                        allUris.firstOrNull()
                    }
                }
            }
            10 -> {
                var result: Map<String, Boolean> = emptyMap()
                // A cancel, a missing intent or a missing extra leaves the result as an empty map.
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    val permissions =
                        intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
                    val grantResults =
                        intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
                    if (grantResults != null && permissions != null) {
                        val granted = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
                        // Null names are removed before pairing, and zip stops at the shorter
                        // list. For example, names [CAMERA, RECORD_AUDIO] with grant results [0,
                        // -1] give {CAMERA=true, RECORD_AUDIO=false}.
                        result = permissions.filterNotNull().zip(granted).toMap()
                    }
                }
                result
            }
            11 -> if (intent != null && resultCode == Activity.RESULT_OK) {
                val grantResults =
                    intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
                // True if any grant result is PERMISSION_GRANTED; a missing array, a cancel or a
                // missing intent gives false.
                grantResults?.any { it == PackageManager.PERMISSION_GRANTED } ?: false
            } else false
            12 -> ActivityResult(resultCode, intent)
            13 -> ActivityResult(resultCode, intent)
            // The picture is written to the Uri given in createIntent, so only success or failure
            // is reported.
            14 -> resultCode == Activity.RESULT_OK
            15 -> if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getStringExtra("flight")
            } else null
            16 -> if (resultCode == Activity.RESULT_OK && intent != null) {
                IntentCompat.getParcelableExtra(intent, "event_instance", EventInstance::class.java)
            } else null
            // Any code other than RESULT_CANCELED counts as enabled, including custom result
            // codes.
            17 -> resultCode != Activity.RESULT_CANCELED
            18 -> if (resultCode == Activity.RESULT_OK && intent != null)
                IntentCompat.getParcelableExtra(intent, "result", ChosenLocation::class.java)
            else null
            else -> if (resultCode == Activity.RESULT_OK && intent != null)
                // The note screen's output is read from the extra named "uri", and it is returned
                // only on RESULT_OK with an intent.
                IntentCompat.getParcelableExtra(intent, "uri", NoteOutput::class.java)
            else null
        }
    }
}
