/*
 * Each instance wraps up to five MutableState fields and one kind, and the meaning of those fields
 * depends on kind. With kind 0 the argument is a picked LocalTime: it is stored in selectedTime,
 * but first raised to limitTime when enabled is true and startDate is not after endDate. With any
 * other kind the argument is a ButtonAction. ForgetAction treats enabled as a BleDeviceState and
 * takes that device off the BLE manager's pending list. Every other action sets or flips a Boolean
 * held in one of the other four fields. Every path returns Unit.
 */
package app.save

import C0.i0_2
import app.ble2.ActionRunnable
import app.ble2.BleConnectionManager
import app.ble2.BleDeviceState
import app.ble2.DeviceTask
import app.selrera.ButtonAction
import app.selrera.CollapseAction
import app.selrera.DoubleClickEvent
import app.selrera.ExpandAction
import app.selrera.ForgetAction
import app.selrera.HideAction
import app.selrera.ShowAction
import app.selrera.SingleClickEvent
import java.time.LocalDate
import java.time.LocalTime
import java.util.LinkedList

class ScheduleActionLambda(enabled: i0_2<Any?>, startDate: i0_2<Any?>, endDate: i0_2<Any?>, limitTime: i0_2<Any?>, selectedTime: i0_2<Any?>, kind: Int) : (Any?) -> Any? {
    val enabled: i0_2<Any?> = enabled
    val startDate: i0_2<Any?> = startDate
    val endDate: i0_2<Any?> = endDate
    val limitTime: i0_2<Any?> = limitTime
    val selectedTime: i0_2<Any?> = selectedTime

    // Selects which of the merged callbacks this instance runs.
    val kind: Int = kind
    override fun invoke(p0: Any?): Any? {
        when (this.kind) {
            0 -> {
                var time: LocalTime = p0 as LocalTime
                // The floor applies only when the enabled flag is on and the start date is on or
                // before the end date; otherwise the picked time is stored as is.
                if ((this.enabled.value as Boolean && !(this.startDate.value as LocalDate).isAfter(this.endDate.value as LocalDate))) {
                    // isAfter is false for an equal time too, so a pick equal to the bound is
                    // replaced by that same value, for example limitTime 09:00 and pick 08:30
                    // store 09:00.
                    if (!time.isAfter(this.limitTime.value as LocalTime)) {
                        time = this.limitTime.value as LocalTime
                    }
                }
                this.selectedTime.value = time
            }
            else -> {
                val action = p0 as ButtonAction
                if (action == ForgetAction) {
                    val bleConnectionManager: BleConnectionManager = BleConnectionManager.getInstance()
                    // In this branch the enabled field holds the device state, not a Boolean, so
                    // the cast depends on what the caller passed in.
                    val bleDeviceState: BleDeviceState = this.enabled.value as BleDeviceState
                    val list: LinkedList<BleDeviceState> = bleConnectionManager.pendingDevices
                    // The removal runs while holding the list's monitor, and returning here skips
                    // both handler tasks when the device was not in the list.
                    synchronized(list) {
                        // Nothing more to do when the device was not pending.
                        if (!bleConnectionManager.pendingDevices.remove(bleDeviceState)) {
                            return Unit
                        }
                    }
                    // Both runnables are queued on the manager's handler thread in this order
                    // after the removal succeeds.
                    bleConnectionManager.runOnHandlerThread(DeviceTask(bleConnectionManager, bleDeviceState, 0))
                    bleDeviceState.address
                    bleConnectionManager.runOnHandlerThread(ActionRunnable(bleConnectionManager, bleDeviceState, true))
                } else if (action == ShowAction) {
                    this.startDate.value = true
                } else if (action == HideAction) {
                    this.startDate.value = false
                } else if (action == ExpandAction) {
                    this.endDate.value = true
                } else if (action == CollapseAction) {
                    this.endDate.value = false
                } else if (action == DoubleClickEvent) {
                    // The double-click and single-click events each flip a Boolean state rather
                    // than set it.
                    this.limitTime.value = !(this.limitTime.value as Boolean)
                } else {
                    if (action != SingleClickEvent) {
                        // Any action outside the seven handled ones ends here with an exception.
                        throw NoWhenBranchMatchedException()
                    }
                    this.selectedTime.value = !(this.selectedTime.value as Boolean)
                }
            }
        }
        return Unit
    }
}
