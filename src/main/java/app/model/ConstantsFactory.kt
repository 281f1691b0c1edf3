/*
 * Builds shared objects for one integer case each: branding defaults, a main-thread dispatcher,
 * two date formatters, map options and the enum serializer setups. Each instance fixes its case at
 * construction and, as a function with no arguments, builds a new value on every invoke. Callers
 * receive Any? and must cast it to the type their case produces. Indexes outside 0 to 28 yield
 * null.
 */
package app.model

import app.data.models.ActivityStatus
import app.data.models.ApprovalStatus
import app.data.models.CheckInActionType
import app.data.models.CheckInType
import app.data.models.CountdownType
import app.data.models.Coverage
import app.data.models.ErrorCode
import app.data.models.EventCategory
import app.data.models.EventParentType
import app.data.models.EventType
import app.data.models.LocationProvider
import app.data.models.LoginOption
import app.data.models.LogoPlacement
import app.data.models.Mode
import app.data.models.RiskAssessmentResult
import app.data.models.SharedMobileDeviceStatus
import app.data.models.SiteVisitStatus
import app.data.models.Term
import app.data.models.TimeSubtype
import app.data.models.WaypointType
import ec.N_2
import jc.p_2
import sc.c0_2
import sc.z_2
import android.os.Looper
import android.view.Choreographer
import androidx.core.os.HandlerCompat
import com.google.android.gms.maps.GoogleMapOptions
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Creates default values and enum serializers, chosen by [caseIndex]. */
class ConstantsFactory(val caseIndex: Int) : () -> Any? {
    /**
     * Dispatches on caseIndex on every call, so repeated calls build new objects rather than
     * return a cached one; case 7, for instance, yields a new GoogleMapOptions each time.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                // One colour value fills all five slots, so every branding colour starts out
                // identical.
                val defaultColor = V0.t_2.h
                BrandingColors(defaultColor, defaultColor, defaultColor, defaultColor, defaultColor)
            }
            // Each Term takes a singular form and then a plural form; words with no distinct
            // plural, such as cancel or time, repeat the same text.
            1 -> {
                val activity = Term("activity", "activities")
                val activityType = Term("activity type", "activity types")
                val autoCheckIn = Term("auto-check-in", "auto-check-ins")
                val cancel = Term("cancel", "cancel")
                val destination = Term("destination", "destination")
                val finish = Term("finish", "finish")
                val homeSafe = Term("home safe", "home safe")
                val iAmHomeSafe = Term("I am home safe", "I am home safe")
                val journey = Term("journey", "journeys")
                val manualCheckIn = Term("manual check-in", "manual check-ins")
                val noAutoCheckIn = Term("no auto-check-in", "no auto-check-ins")
                val optionalNote = Term("optional note", "optional notes")
                val panic = Term("panic", "panics")
                // The platform name is a proper noun, so its plural is the same as its singular.
                val platformName = Term("Northway Guard", "Northway Guard")
                val poweredBy = Term("powered by", "powered by")
                val reference = Term("reference", "references")
                val riskAssessment = Term("risk assessment", "risk assessments")
                val start = Term("start", "starts")
                val site = Term("site", "sites")
                val siteCategory = Term("category", "categories")
                val supervisor = Term("supervisor", "supervisors")
                val time = Term("time", "time")
                val timer = Term("timer", "timers")
                // Arguments are positional and must follow the constructor's parameter order; all
                // 23 are Term, so swapping two would still compile but would attach the wrong text
                // to a slot.
                BrandingTerms(
                    activity, activityType, autoCheckIn, cancel, destination, finish, homeSafe, iAmHomeSafe,
                    journey, manualCheckIn, noAutoCheckIn, optionalNote, panic, platformName, poweredBy,
                    reference, riskAssessment, start, site, siteCategory, supervisor, time, timer
                )
            }
            // Uses the same short text for title and uniqueTitle, no custom font or logo URIs, the
            // background pattern switched on and DEFAULT logo placement.
            2 -> BrandingData("NWG", "NWG", null, true, null, null, LogoPlacement.DEFAULT)
            3 -> {
                // The choreographer must be obtained on the main thread.
                val choreographer: Choreographer =
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        // On the main thread the per-thread Choreographer can be fetched directly.
                        Choreographer.getInstance()
                    } else {
                        // From any other thread the instance comes from a call whose result is
                        // cast; if that result is not a Choreographer, the cast throws
                        // ClassCastException.
                        N_2.q(p_2.a, H3.a_2(2, null)) as Choreographer
                    }
                // An async handler's messages are not held back by synchronization barriers on the
                // main looper.
                val handler = HandlerCompat.createAsync(Looper.getMainLooper())
                // The choreographer and the handler are both bound to the main looper, so anything
                // they schedule runs on the main thread.
                val dispatcher = H3.c_2(choreographer, handler)
                // Returns the plus-combination of the dispatcher and its Y property, not the
                // dispatcher alone.
                dispatcher + dispatcher.Y
            }
            4 -> {
                // Locale.US keeps the digits and separators ASCII whatever the device locale. The
                // pattern has no zone field, so the text carries no offset and must be read back
                // as UTC.
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                // With UTC set, a device at UTC+2 writes a local 14:00 as 12:00:00.
                format.timeZone = TimeZone.getTimeZone("UTC")
                format
            }
            5 -> {
                // ZZZ appends an RFC 822 offset such as +0000 or -0500, so, unlike case 4, the
                // text records the zone it was written in.
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZZ", Locale.US)
                // The default zone is read once here; changing the default later does not alter a
                // formatter that has already been built.
                format.timeZone = TimeZone.getDefault()
                format
            }
            6 -> I9.a_2.a()
            // Built with the map library's defaults; each call returns a fresh object, so changes
            // a caller makes to it affect no other caller.
            7 -> GoogleMapOptions()
            // Each enum case passes a serial name, the constants from values(), a name array and
            // an annotation array. Both arrays pair with the constants by index, so each needs one
            // entry per constant, here two.
            8 -> c0_2.e(
                "com.belvitra.core.data.models.Activity.ApprovalStatus", ApprovalStatus.values(),
                arrayOf<String?>("approved", "declined"), arrayOf<Array<Annotation>?>(null, null)
            )
            // Entries pair in declaration order: the first Coverage constant goes with reliable
            // and the third with unknown.
            9 -> c0_2.e(
                "com.belvitra.core.data.models.Activity.Coverage", Coverage.values(),
                arrayOf<String?>("reliable", "unreliable", "unknown"), arrayOf<Array<Annotation>?>(null, null, null)
            )
            // Nine names and nine annotation slots; a constant added to ActivityStatus needs a
            // matching entry in both arrays at its position.
            10 -> c0_2.e(
                "com.belvitra.core.data.models.Activity.Status", ActivityStatus.values(),
                arrayOf<String?>(
                    "inactive", "active", "complete", "panic", "no_movement", "silent_alert",
                    "alerted", "cancelled", "missed_start"
                ),
                arrayOf<Array<Annotation>?>(null, null, null, null, null, null, null, null, null)
            )
            11 -> c0_2.e(
                "com.belvitra.core.data.models.Activity.TimeSubtype", TimeSubtype.values(),
                arrayOf<String?>("standard", "time_of_day"), arrayOf<Array<Annotation>?>(null, null)
            )
            // The first name entry is null, so only the second and third LogoPlacement constants
            // are paired with minor and major.
            12 -> c0_2.e(
                "com.belvitra.core.data.models.AppLogoPlacement", LogoPlacement.values(),
                arrayOf<String?>(null, "minor", "major"), arrayOf<Array<Annotation>?>(null, null, null)
            )
            13 -> c0_2.e(
                "com.belvitra.core.data.models.CheckIn.Type", CheckInType.values(),
                arrayOf<String?>("manual", "auto"), arrayOf<Array<Annotation>?>(null, null)
            )
            // Three generic slots, custom_1 to custom_3, sit between ok and barcode, and their
            // positions fix which constants they pair with.
            14 -> c0_2.e(
                "com.belvitra.core.data.models.CheckInOption.Action.Type", CheckInActionType.values(),
                arrayOf<String?>(
                    "note", "ok", "waypoint", "custom_1", "custom_2", "custom_3", "barcode", "photo",
                    "flight"
                ),
                arrayOf<Array<Annotation>?>(null, null, null, null, null, null, null, null, null)
            )
            15 -> c0_2.e(
                "com.belvitra.core.data.models.CountdownType", CountdownType.values(),
                arrayOf<String?>("countdown", "manual"), arrayOf<Array<Annotation>?>(null, null)
            )
            // Single-entry arrays: Event.Category is given one name, activities, and one null
            // annotation slot.
            16 -> c0_2.e(
                "com.belvitra.core.data.models.Event.Category", EventCategory.values(),
                arrayOf<String?>("activities"), arrayOf<Array<Annotation>?>(null)
            )
            17 -> c0_2.e(
                "com.belvitra.core.data.models.Event.ParentType", EventParentType.values(),
                arrayOf<String?>("activity", "user"), arrayOf<Array<Annotation>?>(null, null)
            )
            18 -> c0_2.e(
                "com.belvitra.core.data.models.Event.Type", EventType.values(),
                arrayOf<String?>(
                    "tracking_frequency_change", "bluetooth_connected", "bluetooth_disconnected",
                    "check_in_via_v_bttn", "alert_alerted_via_v_bttn", "v_bttn_battery",
                    "alert_no_movement_via_v_bttn"
                ),
                arrayOf<Array<Annotation>?>(null, null, null, null, null, null, null)
            )
            // As in case 12, the first name entry is null, and only the second constant is paired
            // with activity_ongoing.
            19 -> c0_2.e(
                "com.belvitra.core.data.models.GHSError.Code", ErrorCode.values(),
                arrayOf<String?>(null, "activity_ongoing"), arrayOf<Array<Annotation>?>(null, null)
            )
            20 -> c0_2.e(
                "com.belvitra.core.data.models.LocationProvider", LocationProvider.values(),
                arrayOf<String?>("fused_provider", "gps_provider"), arrayOf<Array<Annotation>?>(null, null)
            )
            21 -> c0_2.e(
                "com.belvitra.core.data.models.LoginOptions.Option", LoginOption.values(),
                arrayOf<String?>("password", "google", "azure", "apple"),
                arrayOf<Array<Annotation>?>(null, null, null, null)
            )
            // Unlike the other enum cases, this passes only the serial name and the constants,
            // with no name array and no annotation array.
            22 -> z_2("com.belvitra.core.data.models.Mode", Mode.values())
            23 -> c0_2.e(
                "com.belvitra.core.data.models.RiskAssessment.Result", RiskAssessmentResult.values(),
                arrayOf<String?>("unrestricted", "warning", "approval_required", "restricted"),
                arrayOf<Array<Annotation>?>(null, null, null, null)
            )
            24 -> c0_2.e(
                "com.belvitra.core.data.models.SharedMobileDevice.Status", SharedMobileDeviceStatus.values(),
                arrayOf<String?>("ready"), arrayOf<Array<Annotation>?>(null)
            )
            25 -> c0_2.e(
                "com.belvitra.core.data.models.SiteVisit.Status", SiteVisitStatus.values(),
                arrayOf<String?>("scheduled", "checked_in", "checked_out"),
                arrayOf<Array<Annotation>?>(null, null, null)
            )
            // Start, waypoint and destination pair with the WaypointType constants by position, in
            // that order.
            26 -> c0_2.e(
                "com.belvitra.core.data.models.Waypoint.Type", WaypointType.values(),
                arrayOf<String?>("start", "waypoint", "destination"), arrayOf<Array<Annotation>?>(null, null, null)
            )
            27 -> xc.z_2(xc.y_2())
            28 -> mc.e_2.a()
            else -> null
        }
    }
}
