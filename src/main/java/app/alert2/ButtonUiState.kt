/*
 * Holds one snapshot of the button screen's values, plus a perform callback that takes
 * ButtonUiAction values.
 */
package app.alert2

import app.monitor.AlertLevel

data class State(
    val batteryLevel: Int?,
    val isMoving: Boolean?,
    val alertLevel: AlertLevel,
    val beeping: Boolean,
    val buttonConfigEnabled: Boolean,
    val isConnected: Boolean,
    val isConnecting: Boolean,
    val showError: Boolean,
    val perform: (ButtonUiAction) -> Unit,
)
