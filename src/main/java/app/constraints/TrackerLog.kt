/*
 * Holds one shared tag, built by s_2.f from "ConstraintTracker".
 */
package app.constraints

import t3.s_2

abstract class TrackerLog {
    companion object {
        @JvmField
        val TAG: String = s_2.f("ConstraintTracker")
    }
}
