// Stand-in for CameraX's core use cases (androidx.camera.core), which no registry here serves. The
// camera is a device: ProcessCameraProvider's stand-in camera hands the frames a test shows it to
// the bound ImageAnalysis; Preview and ImageCapture are bound but show and take nothing. Only the
// members the app calls, under their real names.
package androidx.camera.core

import java.nio.ByteBuffer
import java.util.concurrent.Executor

/** What a camera is bound with. */
abstract class UseCase

/** The camera bound to a lifecycle. */
interface Camera

class CameraSelector private constructor(val lensFacing: Int) {
    companion object {
        const val LENS_FACING_BACK = 1

        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector(LENS_FACING_BACK)
    }
}

/** One frame: its size and its planes (the first one holds the luminance, a byte a pixel). */
interface ImageProxy : AutoCloseable {
    val width: Int
    val height: Int
    val planes: Array<PlaneProxy>

    interface PlaneProxy {
        val buffer: ByteBuffer
        val rowStride: Int
        val pixelStride: Int
    }
}

class Preview private constructor() : UseCase() {
    /** Where the preview would draw; the stand-in draws nothing. */
    var surfaceProvider: SurfaceProvider? = null
        private set

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        surfaceProvider = provider
    }

    fun interface SurfaceProvider {
        fun onSurfaceRequested(request: Any)
    }

    class Builder {
        fun build() = Preview()
    }
}

class ImageCapture private constructor() : UseCase() {
    class Builder {
        fun build() = ImageCapture()
    }
}

class ImageAnalysis private constructor() : UseCase() {
    private var executor: Executor? = null
    private var analyzer: Analyzer? = null

    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    /** Hands a frame to the analyzer on its executor (the camera calls this); without one the frame is dropped. */
    fun deliver(image: ImageProxy) {
        val analyzer = analyzer ?: return image.close()
        executor!!.execute { analyzer.analyze(image) }
    }

    class Builder {
        fun build() = ImageAnalysis()
    }
}
