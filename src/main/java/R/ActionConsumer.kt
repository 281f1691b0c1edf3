/*
 * Routes each accepted event to the target in the way selected by kind: 0 logs and then releases
 * an optional surface releaser, 1 passes a camera close event to a handler, and any other kind
 * treats the event as an Intent that carries an image path.
 */
package R

import android.content.Intent
import camera.CameraCloseEvent
import app.screens.NavigateHandler
import app.future.EventHandler
import j2.a_2
import logging.Logger2
import navigation.ActivityRecord
import navigation.ImageRequester
import app.ui5.ContinuationFactory
import app.scheduling.SurfaceReleaser

class ActionConsumer(
        @JvmField val target: Any?,
        @JvmField val kind: Int,
    ) : a_2<Any> {
        override fun accept(
            event: Any,
        ) {
            when (kind) {
                0 -> {
                    event as CameraCloseEvent
                    Logger2.debug("SurfaceViewImpl", "Safe to release surface.")
                    (target as SurfaceReleaser?)?.release()
                }
                1 -> (target as EventHandler).handle(event as CameraCloseEvent)
                else -> {
                    // An Intent without a "path" extra returns early, so no image request is made.
                    val path = (event as Intent).getStringExtra("path") ?: return
                    val activity = target as ActivityRecord
                    ImageRequester.request(
                        activity,
                        path,
                        ContinuationFactory.create(NavigateHandler(activity, 2)),
                        4,
                    )
                }
            }
        }
    }
