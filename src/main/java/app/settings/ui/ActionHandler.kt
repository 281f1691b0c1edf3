/*
 * Bundles many small settings actions into one Function0 object and picks the behaviour by the id
 * fixed at construction. Each call to invoke runs one when branch against the stored Context. Some
 * branches check notification channels or open preference and file stores and return the result.
 * Others register listeners, open store listings or start activities and return Unit. The id never
 * changes, so one instance always runs the same branch.
 */
package app.settings.ui

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.provider.Settings
import app.android.isChannelEnabled
import app.android.isPackageInstalled
import app.android.openPlayStoreListing
import app.android.registerAlertListener
import app.android.registerBannerListener
import app.codec2.FileStoreHelper
import app.prefs.PrefsProvider
import app.ui5.SupportIntentHashUtils
import com.belvitra.R
import com.belvitra.contacts.ContactDetailActivity
import com.belvitra.features.dev.DevActivity
import recomposer.internal.ComposerUtils
import recomposer.internal.EmptyMarker

/**
 * id is read on every invoke, and any value outside 0 to 21 falls through to the else branch.
 */
class ActionHandler(
    private val context: Context,
    private val id: Int
) : Function0<Any?> {
    override fun invoke(): Any? = when (id) {
        0 -> context.isChannelEnabled("alerts")
        1 -> {
            context.registerAlertListener()
            // The explicit Unit makes the branch yield Unit whatever registerAlertListener
            // returns.
            Unit
        }
        2 -> context.isChannelEnabled("warnings")
        3 -> {
            context.registerBannerListener()
            Unit
        }
        // Branches 4 to 11 each pass one fixed store name to a shared provider and return what it
        // gives back; only branch 9 uses a name with a .json suffix.
        4 -> PrefsProvider.prefs(context, "dev_prefs")
        5 -> PrefsProvider.prefs(context, "device_prefs")
        6 -> PrefsProvider.prefs(context, "environment_prefs")
        7 -> FileStoreHelper.fileStore(context, "location_queue")
        8 -> FileStoreHelper.fileStore(context, "sites")
        9 -> FileStoreHelper.fileStore(context, "tracking_warning.json")
        10 -> PrefsProvider.prefs(context, "trail_prefs")
        11 -> PrefsProvider.prefs(context, "user_prefs")
        12 -> {
            // checkNotNull throws IllegalStateException with the message "cacheDir == null" when
            // there is no cache directory. mkdirs then creates it if absent, and its boolean
            // result is ignored, so the File is returned either way.
            val cacheDir = checkNotNull(context.cacheDir) { "cacheDir == null" }
            cacheDir.mkdirs()
            cacheDir
        }
        13 -> {
            val cacheDir = checkNotNull(context.cacheDir) { "cacheDir == null" }
            cacheDir.mkdirs()
            cacheDir
        }
        14 -> {
            val packageName = context.packageName
            // Passes the running app's own package name, so the listing opened is this app's.
            context.openPlayStoreListing(packageName)
            Unit
        }
        15 -> context.startActivity(
            Intent(context, DevActivity::class.java)
        )
        16 -> {
            val titleResId = R.string.settings_resources_pendants_help
            val images = context.resources.getStringArray(R.array.settings_resources_pendants_help_images)
            // Only the size of the help images array is used: its last index goes to the support
            // activity, so a three-entry array passes 2.
            val lastIndex = images.size - 1
            // This is a string resource id, resolved with getString just like the title.
            val requestCode = R.string.settings_need_help_by_support
            SupportIntentHashUtils.startSupportActivity(
                context,
                context.getString(titleResId),
                context.getString(requestCode),
                lastIndex
            )
            Unit
        }
        // Wraps in a new state object whether the fixed package is missing; the install check runs
        // once, at this call.
        17 -> ComposerUtils.mutableStateOf(
            !context.isPackageInstalled("zoleoinc.renrerix"),
            EmptyMarker.STRUCTURAL_EQUALITY
        )
        18 -> {
            context.openPlayStoreListing("zoleoinc.renrerix")
            Unit
        }
        19 -> {
            context.registerAlertListener()
            Unit
        }
        20 -> context.startActivity(
            Intent(context, ContactDetailActivity::class.java)
                .putExtra("mode", null as Parcelable?)
        )
        21 -> {
            // Opens the system location-source settings screen; the else branch below starts the
            // same screen for any unlisted id.
            val locationSettingsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            context.startActivity(locationSettingsIntent)
        }
        else -> context.startActivity(
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        )
    }
}
