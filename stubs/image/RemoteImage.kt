// Stand-in for the decompiled name of Coil's AsyncImage (image.RemoteImage):
// show(url, contentDescription, modifier, placeholder, composer, changed) = AsyncImage(url, …,
// placeholder), the placeholder also shown when the image can't be had.
package image

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.AsyncImage
import composebridge.callComposable

object RemoteImage {
    @JvmStatic
    fun show(url: String, contentDescription: String?, modifier: Modifier, placeholder: Painter, composer: Composer, changed: Int) {
        callComposable(composer) {
            AsyncImage(model = url, contentDescription = contentDescription, modifier = modifier, placeholder = placeholder, error = placeholder)
        }
    }
}
