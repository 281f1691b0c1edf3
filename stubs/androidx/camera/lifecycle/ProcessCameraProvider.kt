// Stand-in for CameraX's ProcessCameraProvider (androidx.camera.lifecycle), which no registry here
// serves, and for the camera device behind it. The app binds its use cases as with the real one;
// the stand-in camera has no image sensor: a test shows it a frame (show), which the bound
// ImageAnalysis receives. Binding ends when the lifecycle is destroyed.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.UseCase
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.nio.ByteBuffer

class ProcessCameraProvider private constructor() {
    private val bound = ArrayList<UseCase>()

    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase?): Camera {
        check(owner.lifecycle.currentState != Lifecycle.State.DESTROYED) { "Can't bind to a destroyed lifecycle" }
        val added = useCases.filterNotNull()
        bound += added
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                bound -= added.toSet()
            }
        })
        return object : Camera {}
    }

    fun unbindAll() = bound.clear()

    /** The camera sees a grey picture, [luminance] a byte a pixel, row by row. */
    fun show(width: Int, height: Int, luminance: ByteArray) {
        require(luminance.size == width * height)
        bound.filterIsInstance<ImageAnalysis>().forEach { it.deliver(Frame(width, height, luminance)) }
    }

    private class Frame(override val width: Int, override val height: Int, luminance: ByteArray) : ImageProxy {
        override val planes: Array<ImageProxy.PlaneProxy> = arrayOf(object : ImageProxy.PlaneProxy {
            override val buffer: ByteBuffer = ByteBuffer.wrap(luminance)
            override val rowStride = width
            override val pixelStride = 1
        })

        override fun close() = Unit
    }

    companion object {
        private val instance = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            CallbackToFutureAdapter.getFuture { it.set(instance) }
    }
}
