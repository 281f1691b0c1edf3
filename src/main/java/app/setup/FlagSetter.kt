/*
 * Runs one of several fixed actions on flag, chosen by kind. Most kinds write true, false or null
 * into flag.value and return Unit, and any kind not listed writes false. Kinds 10, 11, 12 and 26
 * only read flag.value, cast it to a model type and return one of its fields. Kind 7 builds and
 * returns an h_2 from the current Environment.
 */
package app.setup

import C0.i0_2
import app.data.models.Activity2
import app.data.models.DevicePreferences
import app.data.models.Environment
import app.data.models.Organisation
import app.ui2.PinDefaults
import xc.g_2
import xc.h_2

class FlagSetter(private val flag: i0_2<Any?>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> flag.value = true
            1 -> flag.value = false
            2 -> flag.value = true
            3 -> flag.value = false
            4 -> flag.value = true
            5 -> flag.value = false
            6 -> flag.value = false
            7 -> {
                val patterns = mutableListOf<g_2>()
                // One pattern made from the environment's domain is paired with each of at most
                // five entries of PinDefaults.pins; toSet drops duplicate pairs. A null or
                // non-Environment value makes the cast throw.
                listOf("**.${(flag.value as Environment).domain}").forEach { pattern ->
                    PinDefaults.pins.take(5).forEach {
                        patterns.add(g_2(pattern, it))
                    }
                }

                return h_2(patterns.toSet(), null)
            }
            8 -> flag.value = false
            9 -> flag.value = false
            // The nullable cast gives false when the organisation, its features or the scheduling
            // value is null.
            10 -> return (flag.value as Organisation?)?.features?.scheduling ?: false
            11 -> return (flag.value as Activity2?)?.countdownType
            12 -> return (flag.value as Activity2?)?.getDuration()
            13 -> flag.value = false
            14 -> flag.value = true
            15 -> flag.value = false
            16 -> flag.value = true
            17 -> flag.value = null
            18 -> flag.value = null
            19 -> flag.value = true
            20 -> flag.value = false
            21 -> flag.value = false
            22 -> flag.value = false
            23 -> flag.value = false
            24 -> flag.value = true
            25 -> flag.value = false
            // The cast has no null check, so a null value throws here.
            26 -> return (flag.value as DevicePreferences).sharedMobileDevice
            27 -> flag.value = false
            28 -> flag.value = true
            else -> flag.value = false
        }

        return Unit
    }
}
