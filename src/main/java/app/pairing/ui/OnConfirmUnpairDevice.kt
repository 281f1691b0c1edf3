/*
 * PairingEvent holding one BleDevice; equality compares that device.
 */
package app.pairing.ui

import app.alert2.BleDevice

data class OnConfirmUnpairDevice(val bleDevice: BleDevice) : PairingEvent
