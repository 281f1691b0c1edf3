/*
 * One function object stands for many small lambdas. The caseIndex fixed at construction picks the
 * branch that invoke runs, and each branch casts its argument to the one type it expects. A branch
 * may return an edited copy of a data model, fill in a NotificationBuilder in place, derive a
 * string or Boolean, build a new object, or return Unit. An index paired with the wrong argument
 * type makes the cast throw.
 */
package app.settings.ui

import app.data.models.Activity2
import app.data.models.Contact
import app.data.models.Environment
import app.data.models.KeyValue
import app.data.models.User
import app.data.models.UserPreferences
import app.data.models.Waypoint

import android.view.View

import androidx.lifecycle.Lifecycle

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapTagData

import kotlin.time.Duration.Companion.seconds

class ConfigurableLambda(
    private val caseIndex: Int
) : (Any?) -> Any? {
    /**
     * Indices 12–14, 19, 22–24 and 26, and any index outside 0–28, do nothing and return Unit.
     */
    override fun invoke(p1: Any?): Any? = when(caseIndex){
        0 -> p1.let{ param -> (param as KeyValue).value}
        // Only the panic button's enabled flag changes; copy carries every other preference over.
        1 -> p1.let{ param -> (param as UserPreferences).copy(
                panicButton = param.panicButton.copy(enabled = false)
        ) }
        // Timezone and phone number become empty strings, not null; case 3 blanks only the phone
        // number.
        2 -> p1.let{ param ->
            (param as User).copy(
                timezone = "",
                phoneNumber = ""
            ) }
        3 -> p1.let{ param ->
            (param as User).copy(
                phoneNumber = ""
            ) }
        // Cases 4–10 edit the builder they receive and return that same instance, and each text
        // passes through limitLength first.
        4 -> p1.let{ param -> param as NotificationBuilder
            param.contentTitle = NotificationBuilder.limitLength("Extending timer")
            param.silent = true
            param
        }
        5 -> p1.let{ param -> param as NotificationBuilder
            param.contentTitle = NotificationBuilder.limitLength("Timer extended")
            param.silent = true
            // 5.seconds gives 5000 milliseconds.
            param.timeout = 5.seconds.inWholeMilliseconds
            param
        }
        6 -> p1.let{ param -> param as NotificationBuilder
            param.contentTitle = NotificationBuilder.limitLength("Panic Triggered!")
            param.contentText = NotificationBuilder.limitLength("Your contacts are being alerted.")
            param
        }
        7 -> p1.let{ param -> param as NotificationBuilder
            param.contentTitle = NotificationBuilder.limitLength("Panic Activated!")
            param.contentText = NotificationBuilder.limitLength("Your contacts have been alerted.")
            param
        }
        8 -> p1.let{ param -> param as NotificationBuilder
            param.contentTitle = NotificationBuilder.limitLength("Panic Failed!")
            param.contentText = NotificationBuilder.limitLength("Your contacts have NOT been alerted.")
            param
        }
        9 -> p1.let{ param -> param as NotificationBuilder
            param.contentTitle = NotificationBuilder.limitLength("Panic Blocked!")
            param.contentText = NotificationBuilder.limitLength("Your contacts cannot been alerted.")
            param
        }
        10 -> p1.let{ param -> param as NotificationBuilder
            param.contentTitle = NotificationBuilder.limitLength("Panic Cancelled!")
            param.contentText = NotificationBuilder.limitLength("Your contacts will not be alerted.")
            param
        }
        // The coordinates are joined by a comma with no space, so latitude 51.5 and longitude
        // -0.12 give "51.5,-0.12".
        11 -> p1.let{ param ->
            (param as Waypoint).let{
            "${it.latitude},${it.longitude}"
        } }
        12 -> {  }
        13 -> {  }
        14 -> {  }
        // Because of the safe call, a null Activity2 comes back as null. Case 16 does the same for
        // the vehicle fields.
        15 -> p1.let{ param -> (param as Activity2?)?.copy(
                destination = null,
                destinationAddress = null,
                notes = null
        ) }
        16 -> p1.let{ param -> (param as Activity2?)?.copy(
                vehicle = null,
                vehicleMake = null,
                vehicleRegistration = null
        ) }
        // Returns the text before the first space. "Ann Lee" gives "Ann", a name with no space
        // comes back whole, and a name starting with a space gives "".
        17 -> p1.let{ param -> (param as Contact).name.let{ x0 -> x0.split(" ").get(0)} }
        18 -> p1.let{ param -> ChooseLocationViewModel2( param as CameraPosition) }
        19 -> {  }
        20 -> p1.let{ param -> (param as View).run{
                // The view's tag must hold MapTagData on entry; the tag is cleared at the end, and
                // the branch returns Unit.
                val data = tag as MapTagData
                this.context.unregisterComponentCallbacks(data.a)
                data.b.takeIf { it.k > Lifecycle.State.INITIALIZED }?.b(Lifecycle.State.DESTROYED)

                tag = null
            } }
        21 -> p1.let{ param -> false }
        22 -> {  }
        23 -> {  }
        24 -> {  }
        25 -> p1.let{ param -> LocationMarkerItem(position = param as LatLng) }
        26 -> {  }
        // Sets c and h on the argument in place, and the branch returns Unit rather than the
        // object.
        27 -> p1.let{ param -> (param as tc.i_2).run{
            c = true
            h = true
        }
}

        // String == is case-sensitive, so only an exact match returns true.
        28 -> p1.let{ param -> param as Environment
                    param.domain == "company.example"}
        else -> p1.let{ param -> Unit}
    }
}
