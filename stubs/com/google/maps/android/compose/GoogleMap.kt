// Stand-in (not the project's code) for maps-compose (GoogleMap and its camera, marker and
// settings): no map renders here, so GoogleMap is a plain surface that shows the camera's target
// and its markers' points as text; a tap on it is a tap on the map at the camera's target.
package com.google.maps.android.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

enum class MapType { NONE, NORMAL, SATELLITE, TERRAIN, HYBRID }

enum class CameraMoveStartedReason { UNKNOWN, NO_MOVEMENT_YET, GESTURE, API_ANIMATION, DEVELOPER_ANIMATION }

data class MapProperties(val isMyLocationEnabled: Boolean = false, val mapType: MapType = MapType.NORMAL)

data class MapUiSettings(val compassEnabled: Boolean = true, val zoomControlsEnabled: Boolean = true)

class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {
    var position by mutableStateOf(position)
    var isMoving by mutableStateOf(false)
        private set
    var cameraMoveStartedReason by mutableStateOf(CameraMoveStartedReason.NO_MOVEMENT_YET)
        private set

    /** Moves the camera at once (there is no map to animate). */
    suspend fun animate(update: CameraUpdate, @Suppress("UNUSED_PARAMETER") durationMs: Int = Int.MAX_VALUE) {
        cameraMoveStartedReason = CameraMoveStartedReason.DEVELOPER_ANIMATION
        position = update.position
    }
}

@Composable
fun rememberCameraPositionState(init: CameraPositionState.() -> Unit = {}): CameraPositionState =
    rememberSaveable(saver = androidx.compose.runtime.saveable.Saver({ null }, { CameraPositionState() })) { CameraPositionState().apply(init) }

class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position by mutableStateOf(position)
}

@Composable
fun Marker(state: MarkerState, title: String? = null, snippet: String? = null) {
    Text(listOfNotNull(title, snippet, "${state.position.latitude}, ${state.position.longitude}").joinToString(" "))
}

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    properties: MapProperties = MapProperties(),
    @Suppress("UNUSED_PARAMETER") uiSettings: MapUiSettings = MapUiSettings(),
    onMapClick: (LatLng) -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    Box(modifier.clickable { onMapClick(cameraPositionState.position.target) }) {
        Column {
            Text("Map ${properties.mapType.name.lowercase()}: ${cameraPositionState.position.target.latitude}, ${cameraPositionState.position.target.longitude}")
            content()
        }
    }
}
