/*
 * Holds broker state built in one of two ways, so owner and state carry different values depending
 * on the constructor. The session form posts work for the target to Dispatcher and registers a
 * BrokerListener on the session. The context form only stores its arguments.
 */
package auth

import android.content.Context
import androidx.lifecycle.G_2
import callbacks.HelperCallback
import com.microsoft.identity.common.internal.broker.b_2
import config.Options
import dispatch.Dispatcher
import listeners.BrokerListener
import session.SessionHandle
import target.CallbackTarget

class AuthBroker {
    var isReady: Boolean = false
    var isActive = false
    val owner: Any
    val state: Any
    var callback: Any? = null

    constructor(session: SessionHandle, target: CallbackTarget, options: Options) {
        this.owner = session
        Dispatcher.post(b_2(target, 23))
        this.state = G_2(0)
        session.addListener(BrokerListener(this, 1))
    }

    constructor(context: Context, name: String, callback: HelperCallback, isReady: Boolean, isActive: Boolean) {
        this.owner = context
        this.state = name
        this.callback = callback
        this.isReady = isReady
        this.isActive = isActive
    }
}
