/*
 * Draws a motion-monitoring button from an AlertState and watches the gyroscope for motion.
 * Content keeps a TrackingBinder slot in compose state, hands it to a ServiceBindEffect and
 * renders nothing until the slot is non-null. It then passes the binder's ticker value to
 * StateContent. StateContent picks the description and stroke from the state and opens an
 * AlertDialog on click. ObserveMotion registers a MotionSensorListener while it is in composition
 * and hands the listener's accumulator the callback.
 */
package app.motion

import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.compose.foundation.clickable
import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.account.ui.ServiceBindEffect
import app.actions.DispatchLambda
import app.tracking.TrackingBinder
import com.belvitra.tracking.TrackingService

class MotionScreen {
    @Composable
    fun Content() {
        // Starts null, so Content renders nothing until this slot is set.
        val binderState = remember { mutableStateOf<TrackingBinder?>(null) }
        val context = LocalContext.current
        // The class key never changes, so a new effect is built only when context changes.
        val bindEffect = remember(context, TrackingService::class.java) {
            ServiceBindEffect(context,binderState, 11)
        }
        DisposableEffect(context,bindEffect)
        // The read of binderState.value subscribes this composition, so setting the binder later
        // recomposes and shows the content below.
        val binder = binderState.value ?: return
        // Renders through previewInstance, not this; MotionScreen has no fields, so the two
        // instances behave alike.
        previewInstance.StateContent(binder.tickerLazy.value.collectAsState().value)
    }
    @Composable
    fun StateContent(state : AlertState){
        // Because this return comes before remember, showDialog is dropped while disabled and
        // starts false again once enabled.
        if(!state.enabled) return // Early Return
        val showDialog = remember { mutableStateOf(false) }
        val openDialog = {
            showDialog.value = true
        }
        // Clicks are ignored while state.alerted is true, so the dialog opens only before an
        // alert.
        val modifier = Modifier.clickable(
            enabled = !state.alerted,
            onClick = openDialog
        )
        val icon = painterResource(R.drawable.ic_log_footsteps)
        val title = "Motion monitoring"
        // When the level is ProfileSyncTask, fixed English strings are used instead of string
        // resources.
        val isDefault = state.alertLevel == ProfileSyncTask
        // Example: active, moving and not default gives status_watching filled with noun_movement;
        // active, still and default gives just "Detecting motion".
        val description = if(state.active){
            val noun = if (state.moving) {
                if (isDefault) "Motion detected" else stringResource(R.string.noun_movement)
            } else {
                if (isDefault) "Detecting motion" else stringResource(R.string.noun_motion)
            }
            if(isDefault) noun else stringResource(
                R.string.status_watching,
                noun
            )
        } else {
            stringResource(R.string.common_inactive)
        }
        val stroke = if(state.active) {
            val config = LocalConfig.current
            // Used as an expression with no else, so it must cover every alertLevel case;
            // FlightEvent and SilentSafeUiState share the warning stroke.
            when (state.alertLevel) {
                ProfileSyncTask -> config.normal
                is FlightEvent, is SilentSafeUiState -> config.warning
                ContactDetailBlock -> config.critical
            }
        } else {
            // Inactive states use this stroke whatever their alertLevel.
            V0.t_2.c
        }
        ButtonLoadingContent(modifier, icon, title, description, stroke)
        // Tapping outside sets showDialog false; both buttons also receive showDialog.
        if(showDialog.value){
            AlertDialog(
                onDismissRequest = { showDialog.value = false },
                confirmButton = { DispatchLambda(22,state, showDialog) },
                dismissButton = { PanelLambda(showDialog) },
                title = MotionComposables.dialogTitle,
                text = {ComposeSwitchLambda(state, 22)},
            )
        }
    }
    @Composable
    fun ObserveMotion(sensorManager: SensorManager?, onMotion: () -> Unit) {
        // The effects are keyed on Unit and run once, so they keep the listener from the first
        // composition.
        val sensorListener = MotionSensorListener()
        DisposableEffect(Unit) {
            // A null sensorManager skips both registration and unregistration; events are
            // requested at the fastest rate.
            sensorManager?.registerListener(
                sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                SensorManager.SENSOR_DELAY_FASTEST
            )
            // Unregisters when ObserveMotion leaves composition so events stop reaching the
            // listener.
            onDispose {
                sensorManager?.unregisterListener(sensorListener)
            }
        }
        LaunchedEffect(Unit) {
            // Runs in the effect's coroutine, which is cancelled when ObserveMotion leaves
            // composition.
            sensorListener.accumulator.ActivityDataSource(onMotion)
        }
    }
    @Composable
    fun ObserveMotionOnce(sensorManager: SensorManager?, onMotion: (() -> Unit)?) {
        DisposableEffect(Unit) {
            onDispose {}
        }
    }
    companion object {
        @JvmField
        val instance = MotionScreen()
        @JvmField
        val previewInstance = MotionScreen()
    }
}
