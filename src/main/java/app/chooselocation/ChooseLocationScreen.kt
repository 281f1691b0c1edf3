/*
 * Shows a map on which the user picks a point by tapping, by dragging the map under a crosshair,
 * or by searching in Places autocomplete, and then confirms it. ChooseLocation reads the view
 * model's state, reruns the place lookup on each new selection, and hands the state to Content.
 * Content keeps the camera and state.latLng in step in both directions. A settled camera move
 * sends the map center as SelectLocation. A new latLng animates the camera to it at zoom 16.
 * Results leave only through produce, as OnDone.
 */
package app.chooselocation

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.PrimaryButton
import app.ui.SecondaryButton
import com.belvitra.R
import com.belvitra.map.ChooseLocationViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import timber.log.Timber

object ChooseLocationScreen {

    /**
     * Reading locationState through a delegate makes this composable recompose whenever the state
     * changes. produce is passed on unchanged to Content.
     */
    @Composable
    fun ChooseLocation(model: ChooseLocationViewModel, produce: (LocationPayload) -> Unit) {
        val state by model.locationState
        // A position selected without an address gets the address of its place; a new selection cancels the lookup before it.
        LaunchedEffect(model.selection.value) { SearchPlaceLookup(model.locationViewModelHolder, model.selection).run() }
        Content(state, produce)
    }

    @Composable
    fun Content(state: ChooseLocationState, produce: (LocationPayload) -> Unit) {
        // The dialog flag and the map type are held with plain remember. They reset to closed and
        // NORMAL whenever this composable leaves composition.
        var showLayerDialog by remember { mutableStateOf(false) }
        var mapType by remember { mutableStateOf(MapType.NORMAL) }
        // The initializer runs once only. A latLng present at first composition places the camera
        // there at once, with zoom 16, no tilt and no bearing. Later changes go through the
        // animated effect below.
        val cameraPositionState = rememberCameraPositionState {
            state.latLng?.let { position = CameraPosition(it, 16f, 0f, 0f) }
        }

        // derivedStateOf turns the camera's frequent updates into a value that changes only when
        // moving starts or stops. The effect below therefore restarts only on those edges.
        val isMoving by remember { derivedStateOf { cameraPositionState.isMoving } }
        // Report the map center once a user- or API-started camera move has settled
        LaunchedEffect(isMoving) {
            if (!isMoving) {

                // Any other reason, such as no movement yet, reports nothing. The move started by
                // the latLng effect below is an API animation, so its end point, which equals
                // latLng, is reported again.
                when (cameraPositionState.cameraMoveStartedReason) {
                    CameraMoveStartedReason.GESTURE, CameraMoveStartedReason.API_ANIMATION -> {
                        cameraPositionState.position.target.let {
                            Timber.d("Lat: ${it.latitude} - Lon: ${it.longitude}")
                            state.onAction(SelectLocation(it))
                        }
                    }
                    else -> {}
                }
            }
        }

        LaunchedEffect(state.latLng) {
            // This skips the animation when the camera already rests on the new point. That is the
            // usual case when latLng came from the center report above.
            if (cameraPositionState.position.target != state.latLng) {
                state.latLng?.let {
                    cameraPositionState.animate(
                        CameraUpdateFactory.newCameraPosition(CameraPosition(it, 16f, 0F, 0F)),
                        Int.MAX_VALUE
                    )
                }
            }
        }

        Column(Modifier.fillMaxSize()) {
            // weight(1f) gives the map all the height left over after the bottom panel is
            // measured.
            Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
                val context = LocalContext.current
                // The my-location layer needs fine location. It does not need
                // background location, which is a separate permission only from Q.
                val fineLocPermission: Boolean = hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                GoogleMap(
                    modifier = Modifier.fillMaxSize(),
                    cameraPositionState = cameraPositionState,
                    properties = MapProperties(isMyLocationEnabled = fineLocPermission, mapType = mapType),
                    uiSettings = MapUiSettings(compassEnabled = false, zoomControlsEnabled = false),
                    onMapClick = { state.onAction(SelectLocation(it)) },
                ) {
                    state.latLng?.let { Marker(state = MarkerState(position = it)) }
                }
                // The Box centers the crosshair over the map, so it marks the exact point that is
                // reported when a gesture settles.
                Image(painterResource(R.drawable.ic_crosshairs), "Target")
                Column(Modifier.fillMaxSize().padding(dimensionResource(R.dimen.screen_padding))) {
                    SecondaryButton(
                        text = "Layer",
                        onClick = { showLayerDialog = true }
                    )
                    Spacer(Modifier.weight(1f))
                    // The launcher is remembered across recompositions. The Place it returns goes
                    // to ChooseLocationCallback along with the current state.
                    val launcher = rememberLauncherForActivityResult(PlacesAutocompleteContract(), ChooseLocationCallback(2, state))
                    // A tap opens autocomplete with the current address as the starting query and
                    // latLng as the center of the search bias.
                    AddressBar(
                        Modifier.clickable { launcher.launch(Input(state.address, state.latLng)) },
                        state.address
                    )
                }
            }

            Column(
                Modifier.fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface, RectangleShape)
                    .padding(dimensionResource(R.dimen.screen_padding))
            ) {
                // Confirming emits OnDone with the current latLng and address. Either may be null
                // if nothing has been chosen yet.
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.change_store),
                    onClick = { produce(OnDone(state.latLng, state.address)) }
                )
                Spacer(Modifier.height(dimensionResource(R.dimen.button_spacing)))
                // This sends SelectLocation again for the current point, and is disabled while no
                // point exists.
                TextButton(
                    onClick = { state.latLng?.let { state.onAction(SelectLocation(it)) } },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = state.latLng != null,
                    colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.primary),
                    content = DoneButtonLabel
                )
            }
        }
        if (showLayerDialog) {
            ConfirmDialog(
                { showLayerDialog = false },
                {
                    Column {
                        // There is one button per MapType entry, labeled with the raw enum name.
                        // Picking one applies it through MapProperties and closes the dialog.
                        MapType.entries.forEach { type ->
                            TextButton(onClick = {
                                mapType = type
                                showLayerDialog = false
                            }) {
                                Text(type.name)
                            }
                        }
                    }
                },
                title = { Text("Layer") }
            )
        }
        // The header's callback emits OnDone with both values null. The title falls back to an
        // empty string while no address is known.
        ScreenHeader({ produce(OnDone(null, null)) }) {
            Text(state.address.orEmpty())
        }
    }
}
