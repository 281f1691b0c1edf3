// Stand-in for the Bluetooth panic-button SDK's handler wrapper (R8 name La.D_2): holds the
// Handler that the manager's callbacks are posted on.
package La

import android.os.Handler

class D_2 {
    lateinit var a: Handler

    fun a(runnable: Runnable) {
        a.post(runnable)
    }
}
