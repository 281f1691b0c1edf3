package databinding

import android.view.View
import android.widget.Button
import androidx.camera.view.PreviewView
import com.belvitra.R

/** View binding of layout activity_scanner: the camera preview and the button under it. */
class ScannerBinding private constructor(val root: View, val preview: PreviewView, val button: Button) {
    companion object {
        @JvmStatic
        fun bind(root: View) = ScannerBinding(root, root.findViewById<PreviewView>(R.id.preview)!!, root.findViewById<Button>(R.id.button)!!)
    }
}
