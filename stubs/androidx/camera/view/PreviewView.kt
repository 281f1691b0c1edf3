// Stand-in for CameraX's PreviewView (androidx.camera.view), which no registry here serves: a
// plain view that would show the camera's preview; the stand-in camera (ProcessCameraProvider)
// draws none.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val surfaceProvider = Preview.SurfaceProvider { }
}
