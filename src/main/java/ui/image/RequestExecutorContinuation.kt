package ui.image

import coroutines.CoroutineLauncher
import dispatchers.ImageDispatchers
import loader.ExecuteRequestBlock
import looper.DispatcherBase
import scaling.ScaleModes
import app.display.ImageScale
import targets.ImageStateTarget

/** Execute the request. */
internal suspend fun ImageStateHolder.executeRequest(request: a4.i_2): SettingsState {
    // loaderState must hold a j_2 loader, or this cast throws.
    val imageLoader = loaderState.value as Q3.j_2
    val builder = a4.i_2.a(request)
    // The target is replaced so results reach this holder, whatever the request had.
    builder.target = ImageStateTarget(this)
    builder.resetResolvedValues()
    // The checks below read request.y, the values the caller set, not the builder's current
    // values.
    val defined = request.y

    // Resolve the size from the holder if it has not been set.
    if (defined.sizeResolver == null) {
        builder.sizeResolver = HolderSizeResolver(this, 0)
        builder.resetResolvedValues()
    }

    // Resolve the scale from the content scale if it has not been set.
    if (defined.scale == null) {
        val scaleMode = contentScale
        // Only fit and fitInside give FIT; any other content scale gives FILL.
        builder.scale = if (scaleMode != ScaleModes.fit && scaleMode != ScaleModes.fitInside) {
            ImageScale.FILL
        } else {
            ImageScale.FIT
        }
    }

    // Relax the precision unless it was set to EXACT.
    if (defined.precision != b4.d_2.EXACT) {
        builder.precision = b4.d_2.INEXACT
    }
    val requestView = builder.build()

    // Run the image request.
    return when (val result = CoroutineLauncher.withContext(
        (ImageDispatchers.main as DispatcherBase).immediate,
        ExecuteRequestBlock(imageLoader, requestView, null),
    ) as a4.j_2) {
        is a4.p_2 -> SuccessState(painter = toPainter(result.a), result = result)
        is a4.e_2 -> ErrorState(painter = result.a?.let { toPainter(it) }, result = result)
    }
}
