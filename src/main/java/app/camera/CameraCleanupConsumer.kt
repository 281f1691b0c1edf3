/*
 * The consumer's argument type, and the meaning of the two held objects, both depend on kind.
 * Kinds 0 and 1 use the event only as a type check. Kind 2 reads two boolean extras from an
 * intent.
 */
package app.camera

import android.content.Intent
import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.compose.runtime.MutableState
import androidx.core.util.Consumer
import events.CameraCloseEvent
import events.CameraOpenEvent
import session.CameraSession
import session.CameraSessionManager

// kind picks the job: release a surface pair, detach a session's surface, or copy intent flags into states
class CameraCleanupConsumer(
    private val kind: Int,
    private val primary: Any?,
    private val secondary: Any?,
) : Consumer<Any?> {
    override fun accept(any: Any?) {
        when (kind) {
            0 -> {
                any as CameraCloseEvent
                val primary = primary as Surface
                primary.release()
                val secondary = secondary as SurfaceTexture
                secondary.release()
            }

            1 -> {
                any as CameraOpenEvent
                val primary = primary as CameraSessionManager
                val secondary = secondary as CameraSession
                secondary.close()
                // The session is closed first and its surface is then taken out of the manager's
                // map. Only if a surface was stored is the preview re-enabled, reset and given
                // that surface.
                val surface = primary.surfaces.remove(secondary) as Surface?
                if (surface != null) {
                    val previewController = primary.previewController
                    previewController.setEnabled(true)
                    previewController.reset()
                    previewController.attachSurface(surface, true)
                }
            }

            else -> {
                any as Intent
                // A missing extra reads as false, so an intent without these extras clears both
                // states.
                val finishExtra = any.getBooleanExtra("finish", false)
                (primary as MutableState<Boolean>).value = finishExtra
                val panicExtra = any.getBooleanExtra("panic", false)
                (secondary as MutableState<Boolean>).value = panicExtra
            }
        }
    }
}
