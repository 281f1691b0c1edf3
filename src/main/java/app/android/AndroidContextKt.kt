/*
 * Extension functions on Context wrap system services, permission checks, notification state,
 * intents to other apps and the browser, and battery and location reads, followed by Compose views
 * for option lists and PDF pages. The service getters feed the checks: isNotificationsMuted
 * combines notification, channel and AudioManager state, and isPackageInstalled rests on
 * getPackageInfoSafe. Location reads wrap Play services tasks in suspendCoroutine and return a
 * Result through Arrow's result builder. OptionsBottomSheet nests OptionList, which nests
 * OptionRow. PdfPage calls that share one Mutex take turns opening pages of the same PdfRenderer.
 */
@file:JvmName("AndroidContextKt")

package app.android

import android.Manifest
import android.app.NotificationManager
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.location.Location
import android.location.LocationManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.widget.Toast
import androidx.annotation.RequiresPermission
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.alert.AlertNotifier
import app.alert.WarningNotifier
import app.model.SelectOption
import arrow.core.raise.ensure
import arrow.core.raise.ensureNotNull
import arrow.core.raise.nullable
import arrow.core.raise.result
import com.google.android.gms.location.LocationServices
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

fun Context.getPowerManager(): PowerManager = getSystemService(Context.POWER_SERVICE) as PowerManager

/**
 * Cast to a nullable type, so a device without this service yields null instead of a cast failure.
 */
fun Context.getBluetoothManager() = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?

fun Context.getAudioManager() = getSystemService(Context.AUDIO_SERVICE) as AudioManager

fun Context.getLocationManager(): LocationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

fun Context.getConnectivityManager() = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

fun Context.getNotificationHelper() = NotificationManagerCompat.from(this)

/**
 * True only for PERMISSION_GRANTED; a denied or unknown permission gives false.
 */
fun Context.hasPermission(permission: String) = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

val Context.areNotificationsEnabled get() = NotificationManagerCompat.from(this).areNotificationsEnabled()

// A channel that does not exist counts as enabled
fun Context.isChannelEnabled(id: String) = areNotificationsEnabled &&
        getNotificationHelper().getNotificationChannel(id)?.importance != NotificationManager.IMPORTANCE_NONE

/**
 * Muted if any one holds: notifications off, any of the three channels disabled, a ringer mode
 * other than normal, or notification volume below 70% of its maximum. For example, volume 4 of 7
 * gives 0.571 and counts as muted, while 5 of 7 gives 0.714 and does not.
 */
fun Context.isNotificationsMuted(): Boolean = !areNotificationsEnabled ||
        !isChannelEnabled("alerts") ||
        !isChannelEnabled("channel.tracking.v1") ||
        !isChannelEnabled("warnings") ||
        getAudioManager().ringerMode != AudioManager.RINGER_MODE_NORMAL ||
        getAudioManager().getStreamVolume(AudioManager.STREAM_NOTIFICATION).toFloat() / getAudioManager()
            .getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION) < 0.7

/**
 * Any failure from getPackageInfoSafe, including an unknown package, maps to false.
 */
fun Context.isPackageInstalled(packageId: String) = getPackageInfoSafe(0, packageId).fold(onSuccess = { true }, onFailure = { false })

/**
 * Opens the system notification settings screen for this app, picked out by its own package name.
 */
fun Context.openAppNotificationSettings() = Intent().apply {
    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
    putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
}.let { startActivity(it) }

/**
 * Tries the market scheme first and falls back to the https store page only if no activity handles
 * it. An ActivityNotFoundException from the fallback is not caught.
 */
fun Context.openPlayStoreListing(id: String) = try {
    Intent(Intent.ACTION_VIEW, Uri.Builder().scheme("market").authority("details").appendQueryParameter("id", id).build()).let { startActivity(it) }
} catch (e: ActivityNotFoundException) {
    Intent(Intent.ACTION_VIEW, Uri.Builder().scheme("https").authority("play.google.com").path("store/apps/details").appendQueryParameter("id", id).build()).let { startActivity(it) }
}

@RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
fun Context.isBluetoothDeviceConnected(address: String) = nullable {
    ensure(
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            ContextCompat.checkSelfPermission(this@isBluetoothDeviceConnected, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
    )
    val manager = ensureNotNull(getBluetoothManager())
    val adapter = ensureNotNull(getBluetoothManager()?.adapter)
    manager.getConnectionState(adapter.getRemoteDevice(address), BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED
} ?: false

/**
 * If the package is installed, opens its deep link with the text and the location flag as query
 * parameters. Otherwise it opens the store listing for that package.
 */
fun Context.sendRenrerixMessage(text: String, location: Boolean) {
    val packageName = "zoleoinc.renrerix"
    if (isPackageInstalled(packageName)) {
        Intent(Intent.ACTION_VIEW, Uri.Builder()
            .scheme("renrerix").authority("conversation").appendPath("").appendEncodedPath("reply@relay.example").appendPath("send")
            .appendQueryParameter("text", text)
            .appendQueryParameter("location", location.toString()).build()).let { startActivity(it) }
    } else openPlayStoreListing(packageName)
}

/**
 * NEW_TASK lets a non-activity context start an activity, and with CLEAR_TASK any existing task of
 * the target is cleared first.
 */
fun Context.startIntentNewTask(intent: Intent) =
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).let { startActivity(it) }

fun Context.registerAlertListener() {
    val notifier = AlertNotifier(this)
    notifier.showNotification(2) { it }
}

fun Context.registerBannerListener() {
    val notifier = WarningNotifier(this)
    notifier.postNotification(1) { it }
}

/**
 * Passing a null receiver returns the last sticky battery broadcast without registering anything.
 * For example, level 37 with scale 50 gives 74. With no sticky intent the result is 50.
 */
fun Context.getBatteryLevelPercent(): Int {
    val intent = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    return intent?.let {
        val level = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = it.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        (100.0 * level / scale).roundToInt()
    } ?: 50
}

/**
 * Fails with IllegalStateException unless fine or coarse location is granted. The priority goes to
 * the fused provider with no cancellation token.
 */
suspend fun Context.fetchCurrentLocation(priority: Int) = result {
    ensure(
        ContextCompat.checkSelfPermission(this@fetchCurrentLocation, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this@fetchCurrentLocation, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    ) {
        IllegalStateException("Location access permission not granted.")
    }

    // Both a task failure and a null location resume with null, so both end as the "Failed to
    // fetch" error below.
    val location = suspendCoroutine<Location?> { continuation ->
        LocationServices.getFusedLocationProviderClient(this@fetchCurrentLocation).getCurrentLocation(priority, null)
            .addOnSuccessListener { continuation.resume(it) }.addOnFailureListener { continuation.resume(null) }
    }
    ensureNotNull(location) { IllegalStateException("Failed to fetch current location.") }.toDeviceLocation()
}

/**
 * Returns the last known location, which can be null inside a successful Result when none is
 * cached. A task failure resumes with the exception, which the result builder turns into a failed
 * Result.
 */
suspend fun Context.fetchNetworkInfo() = result {
    ensure(
        ContextCompat.checkSelfPermission(this@fetchNetworkInfo, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this@fetchNetworkInfo, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    ) {
        IllegalStateException("Location access permission not granted.")
    }

    suspendCoroutine { continuation ->
        LocationServices.getFusedLocationProviderClient(this@fetchNetworkInfo).lastLocation
            .addOnSuccessListener { continuation.resume(it?.toDeviceLocation()) }
            .addOnFailureListener { continuation.resumeWithException(it) }
    }
}

/**
 * API 33 and later take the PackageInfoFlags overload, and older releases take the int overload. A
 * thrown lookup error becomes a failed Result.
 */
fun Context.getPackageInfoSafe(flags: Int, packageName: String): Result<PackageInfo> = result {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) packageManager.getPackageInfo(packageName, flags)
    else packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
}

/**
 * Checks only the active network; with no active network or no capabilities the answer is false.
 * NET_CAPABILITY_INTERNET means the network claims internet access, not that it was validated.
 */
fun Context.hasInternetConnection(): Boolean = getConnectivityManager().getNetworkCapabilities(getConnectivityManager().activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false

fun Context.openUrl(url: String) = try {
    val browseUrl: String = when (url.matches("^https?://.*$".toRegex())) {
        true -> url
        else -> "http://$url"
    }
    Intent(Intent.ACTION_VIEW, Uri.parse(browseUrl)).let { startActivity(it) }
} catch (e: ActivityNotFoundException) {
    // Reached when no installed app handles the view intent.
    Toast.makeText(this, " You don't have any browser installed to open web page", Toast.LENGTH_LONG).show()
}

@Composable
fun OptionRow(modifier: Modifier, label: String, subtitle: String? = null) {
    // The middle column has weight 1, so it takes the free width and pushes the trailing icon to
    // the row's end.
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Icon(painterResource(2131230916), contentDescription = label, tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(dimensionResource(2131165784)))
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
            Text(label, style = MaterialTheme.typography.labelSmall)
            subtitle?.let { Text(it) }
        }
        Icon(painterResource(2131230941), "Select")
    }
}

@Composable
fun OptionList(options: List<SelectOption>) {
    // The safe drawing insets keep the rows clear of system bars and cutouts.
    Column(Modifier.windowInsetsPadding(WindowInsets.safeDrawing)) {
        val context = LocalContext.current
        for (option in options) {
            // The padding comes after clickable, so the whole padded area responds to taps. Rows
            // get no subtitle here.
            OptionRow(
                Modifier.clickable { option.onSelected(context) }.padding(dimensionResource(2131165784)),
                option.label,
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OptionsBottomSheet(options: List<SelectOption>, onDismiss: () -> Unit) {
    // Choosing an option does not close the sheet from here; onDismiss runs only on the sheet's
    // own dismiss requests.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        OptionList(options)
    }
}

/** Renders one page of [renderer] at screen width and shows it zoomable. */
@Composable
fun PdfPage(mutex: Mutex, renderer: PdfRenderer, pageIndex: Int) {
    // The bitmap width equals the display width in pixels, so pages fill the screen horizontally.
    val widthPixels = LocalContext.current.resources.displayMetrics.widthPixels
    // The state starts as null, so nothing is drawn until rendering finishes. The producer has no
    // keys, so it runs once for each time the composable enters composition.
    val bitmap by produceState<Bitmap?>(null) {
        // PdfRenderer allows only one open page at a time
        value = mutex.withLock {
            // use closes the page even if rendering throws, so the next caller holding the mutex
            // can open a page.
            renderer.openPage(pageIndex).use { page ->
                val rendered = Bitmap.createBitmap(widthPixels, widthPixels * page.height / page.width, Bitmap.Config.ARGB_8888)
                page.render(rendered, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                rendered
            }
        }
    }
    val imageBitmap = bitmap?.asImageBitmap()
    if (imageBitmap != null) {
        // Keyed on bitmap, so a new painter is built only when a new render arrives.
        val painter = remember(bitmap) { BitmapPainter(imageBitmap) }
        // The zoom state learns the image size from the painter so it can bound panning and
        // scaling.
        val zoomState = rememberZoomState(contentSize = painter.intrinsicSize)
        Box(Modifier.fillMaxSize().zoomable(zoomState), contentAlignment = Alignment.Center) {
            Image(painter, contentDescription = "Page $pageIndex")
        }
    }
}
