/*
 * Builds the pairing screen body in two stages, chosen by id. Any id other than 0 uses the scope
 * as padding for ScreenBox, whose content is a nested instance with id 0. That stage wraps the
 * next content in BluetoothScanPermission when findBleDevice finds nothing for the selected
 * address, and in BluetoothConnectPermission otherwise, passing each one the activity's finish.
 */
package app.pairing.ui

import C0.i0_2
import C0.m_2
import C0.q_2
import K0.h_2
import com.belvitra.button.vbttn.VBTTNActivity
import f0.U_2
import f0.v_2
import app.ui5.BluetoothConnectPermission
import app.ui5.BluetoothScanPermission
import app.ui5.ScreenBox
import app.ui5.findBleDevice

/**
 * Pairing screen body. [id] 1 wraps the screen in a [ScreenBox],
 * [id] 0 renders the box content.
 */
class PairingScreenContent(
    private val activity: VBTTNActivity,
    private val deviceState: i0_2<PanicState>,
    private val pairingState: i0_2<*>,
    private val id: Int
) : Function3<Any, q_2, Int, Unit> {

    override fun invoke(scope: Any, composer: q_2, changed: Int) {
        when (id) {
            0 -> {
                // Any scope that is not a v_2 throws ClassCastException here.
                scope as v_2
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.T()
                } else {
                    val bleDevice = findBleDevice(deviceState.value.selectedDeviceAddress)
                    if (bleDevice == null) {
                        composer.Z(45905663)
                        composer.Z(45905995)
                        val activityChanged = composer.h(activity)
                        // finish becomes activity::finish and is passed to composer.j0 when
                        // composer.h(activity) returns true or composer.P() returned m_2.a;
                        // otherwise the earlier value is kept.
                        var finish: Any? = composer.P()
                        // Remembered reference to the activity's finish()
                        if (activityChanged || finish == m_2.a) {
                            finish = activity::finish
                            composer.j0(finish)
                        }
                        composer.q(false)
                        BluetoothScanPermission(
                            finish as () -> Unit,
                            h_2.b(369597976, ActivitySectionContent(activity, pairingState, 1), composer),
                            composer,
                            48
                        )
                        composer.q(false)
                    } else {
                        composer.Z(45932174)
                        composer.Z(45932779)
                        val activityChanged = composer.h(activity)
                        var finish: Any? = composer.P()
                        // Remembered reference to the activity's finish()
                        if (activityChanged || finish == m_2.a) {
                            finish = activity::finish
                            composer.j0(finish)
                        }
                        composer.q(false)
                        BluetoothConnectPermission(
                            finish as () -> Unit,
                            h_2.b(-1625833692, ActivityContent(activity, pairingState, deviceState, 2), composer),
                            composer,
                            48
                        )
                        composer.q(false)
                    }
                }
            }

            else -> {
                val padding = scope as U_2
                var dirty = changed
                // When the caller set neither bit 0x2 nor bit 0x4, one of them is chosen from
                // composer.f(padding): 4 if it returns true, otherwise 2.
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (composer.f(padding)) 4 else 2)
                }
                // 0x13 covers bits 0x10, 0x2 and 0x1. For changed 16 with f false, dirty is 18,
                // which matches, so composer.G() is consulted. With f true, dirty is 20, and 20
                // and 0x13 is 16, so ScreenBox is always called.
                if ((dirty and 0x13) == 18 && composer.G()) {
                    composer.T()
                } else {
                    // The flags passed are dirty's bits 0x2 to 0x8 plus 0xc00, so dirty 20 gives
                    // 0xc04.
                    ScreenBox(
                        padding,
                        null,
                        null,
                        h_2.b(-1708875330, PairingScreenContent(activity, deviceState, pairingState, 0), composer),
                        composer,
                        (dirty and 0xe) or 0xc00,
                        6
                    )
                }
            }
        }
    }
}
