/*
 * One callable type serves five unrelated jobs, chosen by mode: storing an autocomplete response,
 * applying a search intent, applying a search event, starting a Bluetooth scan and recording a
 * pointer input. Each branch casts its argument to the type it expects, so pairing a mode with the
 * wrong argument fails with a cast error. Every branch except mode 3 returns Unit, while mode 3
 * returns a handle built from both states.
 */
package address.search

import android.os.Build
import androidx.compose.runtime.MutableState
import app.ble2.BleDeviceState
import app.search.ClearSearchIntent
import app.search.SearchIntent
import app.search.SearchQuery
import app.search2.ClearSearchEvent
import app.search2.SearchEvent
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import editor.commands.PointerInputState
import effects.DisposableHandle
import tasks.ScanStarter

class AutocompleteHandler(
    private val primaryState: MutableState<Any?>,
    private val secondaryState: MutableState<Any?>,
    private val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                val findAutocompletePredictionsResponse = p1 as FindAutocompletePredictionsResponse
                primaryState.value = false
                secondaryState.value = findAutocompletePredictionsResponse.autocompletePredictions
                return Unit
            }

            1 -> {
                when (val searchIntent = p1 as SearchIntent) {
                    is SearchQuery -> primaryState.value = searchIntent.query
                    ClearSearchIntent -> secondaryState.value = null
                    else -> {
                        // Any other intent subtype is not handled here and fails loudly instead of
                        // being ignored.
                        throw NoWhenBranchMatchedException()
                    }
                }
                return Unit
            }

            2 -> {
                when (val searchEvent = p1 as SearchEvent) {
                    ClearSearchEvent -> primaryState.value = null
                    is app.search2.SearchQuery -> secondaryState.value = searchEvent.query
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
                return Unit
            }

            3 -> {
                val state = primaryState
                val bleDeviceState = state.value as BleDeviceState?
                if (bleDeviceState != null) {
                    val connectionManager = bleDeviceState.connectionManager
                    // From Android 12 on, apps targeting it need the runtime BLUETOOTH_CONNECT grant
                    if (Build.VERSION.SDK_INT >= 31 &&
                        connectionManager.context.applicationInfo.targetSdkVersion >= 31 &&
                        connectionManager.context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") != 0
                    ) {
                        throw SecurityException(
                            "BLUETOOTH_CONNECT not granted. Please call `Activity.requestPermissions(String[], int)` first."
                        )
                    }
                    connectionManager.enqueue(ScanStarter(connectionManager, bleDeviceState, false, 21))
                }
                // Set true whether or not a device state was present, so a missing device still
                // leaves this flag on.
                secondaryState.value = true
                return DisposableHandle(29, state, secondaryState)
            }

            else -> {
                val event = p1 as PointerInputState
                // Each event, even a repeated one, replaces the stored pointer state and sets the
                // second state true.
                primaryState.value = event
                secondaryState.value = true
                return Unit
            }
        }
    }
}
