package app.selrera

import app.ble2.BleDeviceState
import app.ble2.ButtonListener
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The paired Flic button and who hears it: a button paired through [scanCallback] is published in
 * [buttons] with [listener] set on it, which hands its callbacks to each of [listeners] (the button
 * service's event listener, the setup screen's).
 */
@Singleton
class ButtonRepository @Inject constructor() {
    /** The paired button, null while none is. */
    @JvmField
    val buttons = MutableStateFlow<BleDeviceState?>(null)

    @JvmField
    val listeners = CopyOnWriteArrayList<ButtonListener>()

    @JvmField
    val listener = lazy(ProviderLambda(this, 0))

    @JvmField
    val scanCallback = lazy(ProviderLambda(this, 1))
}
