/*
 * Hosts a Google MapView inside Compose and validates list indexes. ComposeStatefulContent keeps
 * one remembered MapListeners and one MapSettingsState, overwriting their fields with the latest
 * arguments on each recomposition. AndroidView's update callback passes these to updateMapView,
 * together with the parent composition, a coroutine scope, the latest content and a holder for a
 * child composition. The index checks return on valid input. Otherwise they throw
 * IndexOutOfBoundsException with a message from lenientFormat, or IllegalArgumentException when
 * the size is negative but the index being blamed is not.
 */
package app.ui5

import android.location.Location
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView
import app.map.DefaultMapPadding
import app.map.DefaultMapUiSettings
import app.map.MapColorScheme
import app.map.MapListeners
import app.map.MapProperties
import app.map.MapSettingsState
import app.map.MapState
import app.map.MapStateListener
import app.map.MapUiSettings
import app.map.updateMapView
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PointOfInterest

@Composable
fun ComposeStatefulContent(
    modifier: Modifier,
    isOffline: Boolean = false,
    mapState: MapState,
    contentDescription: String? = null,
    optionsFactory: () -> GoogleMapOptions = { GoogleMapOptions() },
    properties: MapProperties,
    uiSettings: MapUiSettings = DefaultMapUiSettings,
    stateListener: MapStateListener = MapStateListener.DEFAULT,
    onMapClick: ((LatLng) -> Unit)? = null,
    onMapLongClick: ((LatLng) -> Unit)? = null,
    onMapLoaded: (() -> Unit)? = null,
    onLocationButtonClick: (() -> Boolean)? = null,
    onLocationClick: ((Location) -> Unit)? = null,
    onPlaceClick: ((PointOfInterest) -> Unit)? = null,
    contentPadding: PaddingValues = DefaultMapPadding,
    colorScheme: MapColorScheme? = null,
    content: @Composable () -> Unit
) {
    // Previews render an empty box instead of the map.
    if (LocalInspectionMode.current) {
        Box(modifier = modifier)
        return
    }

    // Remembered once, so the map keeps a single listener object; the assignments below swap in
    // the newest lambdas on each recomposition without recreating the view.
    val listeners = remember { MapListeners() }
    listeners.stateListener = stateListener
    listeners.onMapClick = onMapClick
    listeners.onMapLongClick = onMapLongClick
    listeners.onMapLoaded = onMapLoaded
    listeners.onLocationButtonClick = onLocationButtonClick
    listeners.onLocationClick = onLocationClick
    listeners.onPlaceClick = onPlaceClick

    // The constructor arguments only seed the first composition. The assignments below refresh
    // every field afterwards, and locationSource is reset to null each time.
    val settings = remember {
        MapSettingsState(
            isOffline,
            contentDescription,
            mapState,
            contentPadding,
            properties,
            uiSettings,
            colorScheme?.value
        )
    }
    settings.isOffline = isOffline
    settings.contentDescription = contentDescription
    settings.mapState = mapState
    settings.contentPadding = contentPadding
    settings.locationSource = null
    settings.properties = properties
    settings.uiSettings = uiSettings
    settings.colorSchemeValue = colorScheme?.value

    val parentComposition = rememberCompositionContext()
    // Lets updateMapView read the newest content lambda through one stable State object.
    val currentContent = rememberUpdatedState(content)
    // Starts as null and survives recompositions; updateMapView receives the holder itself, not
    // its value.
    val subcomposition = remember { mutableStateOf<Composition?>(null) }
    val scope = rememberCoroutineScope()

    AndroidView(
        factory = { context -> MapView(context, optionsFactory()) },
        modifier = modifier,
        onReset = { },
        onRelease = { },
        update = { mapView ->
            updateMapView(mapView, scope, settings, parentComposition, listeners, subcomposition, currentContent)
        }
    )
}

/**
 * Accepts 0 <= index < size. Index 5 with size 3 gives the message that the index must be less
 * than the size. Index -1 gives the negative-index message whatever the size. Index 2 with size -1
 * throws IllegalArgumentException instead.
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index >= 0 && index < size) {
        return
    }
    val message = if (index >= 0) {
        if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        }
        lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
    } else {
        lenientFormat("%s (%s) must not be negative", "index", index)
    }
    throw IndexOutOfBoundsException(message)
}

fun checkPositionIndexes(start: Int, end: Int, size: Int) {
    // Accepts 0 <= start <= end <= size, so an empty range such as start = end = size passes.
    // Start 2, end 1, size 5 reports the wrong order. Start 6 with size 5 blames the start index
    // before the end is examined.
    if (start < 0 || end < start || end > size) {
        throw IndexOutOfBoundsException(
            if (start >= 0 && start <= size) {
                if (end >= 0 && end <= size) {
                    lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
                } else {
                    badPositionIndex(end, size, "end index")
                }
            } else {
                badPositionIndex(start, size, "start index")
            }
        )
    }
}

/**
 * The negative-index message is chosen before size is checked, so a negative index never leads to
 * the IllegalArgumentException.
 */
fun badPositionIndex(index: Int, size: Int, description: String): String {
    if (index < 0) {
        return lenientFormat("%s (%s) must not be negative", description, index)
    }
    if (size < 0) {
        throw IllegalArgumentException("negative size: $size")
    }
    return lenientFormat("%s (%s) must not be greater than size (%s)", description, index, size)
}
