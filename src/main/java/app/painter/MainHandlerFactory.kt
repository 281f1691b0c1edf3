/*
 * Supplies a Handler tied to the main thread's Looper, creating a new one on each call.
 */
package app.painter

import android.os.Handler
import android.os.Looper

object MainHandlerFactory : () -> Handler {
  override fun invoke(): Handler {
    return Handler(Looper.getMainLooper());
  }
}
