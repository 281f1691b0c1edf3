/*
 * Bundles many small callbacks into one function object. invoke switches on kind, casts target to
 * the type that kind expects and runs one action: finishing an activity, forwarding a back press,
 * sending a fixed event to a state holder, building a notifier or a sound URI, or launching a
 * further action. Kind 23 is the heavy case. decodeBitmap reads the image bounds, may read the
 * EXIF orientation through readOrientation, and picks the pixel config and sampling. It then
 * decodes, rotates or mirrors the bitmap, and wraps it in a BitmapDrawable. If kind is paired with
 * a target of another type, the cast fails with a ClassCastException.
 */
package app.alert

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.client.ClientFactory
import app.common.ContextProvider
import app.common.ViewModelLauncher
import app.config.ConfigAction
import app.contacts.ContactsEvent
import app.search.ContactsState
import app.decode.DecodePaint
import app.decode.DecodeResult
import app.decode.ErrorCapturingSource
import app.decode.ExifInputStream
import app.decode.ExifOrientation
import app.decode.ExifSupport
import app.session2.RequestGate
import app.decode.ResourceMetadata
import app.dimension.Dimensions
import app.engine.DefaultEngine
import app.exif.ExifReader
import app.panic.CheckInFlow
import app.panic.ExtendTimerFlow
import app.panic.PanicStatusChecker
import app.home.HomeEvent
import app.home.HomeUiState
import app.imagestate.ImageState
import app.io.BufferedSourceImpl
import app.io.PeekSource
import app.io.SourceInputStream
import app.io.Sources
import app.launch.Launcher
import app.net.Dispatcher
import app.panel.PanelDialogEvent
import app.panel.PanelDialogState
import app.panel.PanelEvent
import app.panel.PanelModel
import app.panel.PanelState
import app.prompt.PromptEvent
import app.prompt.PromptState
import app.render.RenderMode
import app.render.Renderer
import app.save.SaveEvent
import app.save.SaveUiState
import app.screen.ScreenAction
import app.screen.ScreenEvent
import app.screen.ScreenState
import app.search.SearchEvent
import app.search.SearchState
import app.setup.SetupAction
import app.setup.SetupScreenEvent
import app.setup.SetupScreenState
import app.siren.SirenEvent
import app.settings.SirenState
import app.size.TargetSize
import app.tasks.TaskScreenEvent
import app.ui3.TaskScreenState
import com.belvitra.R
import com.belvitra.core.common.services.BluetoothLeService
import com.belvitra.features.dev.DevActivity
import com.belvitra.features.journey.JourneyActivity
import com.belvitra.riskassessment.RiskAssessmentActivity
import com.belvitra.riskassessment.editor.EditorActivity
import com.belvitra.settings.WarningsActivity
import com.belvitra.settings.pin.PinSettingsActivity
import com.belvitra.settings.support.SupportActivity
import com.belvitra.setup.JourneyViewModel
import com.belvitra.setup.SetupViewModel
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Runs one of several actions on [target], chosen by [kind].
 */
class ActionDispatcher(val target: Any, val kind: Int) : () -> Any? {

    /**
     * Kinds 0 through 28 each have their own branch. Every other value, negative ones included,
     * falls to the HomeUiState branch, so an unknown kind only fails when target is not a
     * HomeUiState.
     */
    override fun invoke(): Any? = when (kind) {
        // Builds an android.resource URI from the notifier's package name and the
        // walkie_talkie_alarm id. It is the same URI that AlertNotifier.alertSoundUri produces.
        0 -> (target as AlertNotifier).run {
            Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.packageName).appendPath(R.raw.walkie_talkie_alarm.toString()).build()
        }
        // Uses the same scheme and authority as kind 0, but with the first_warning id.
        1 -> (target as WarningNotifier).run {
            Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.packageName).appendPath(R.raw.first_warning.toString()).build()
        }
        2 -> (target as ScreenState).onEvent(ScreenEvent)
        3 -> (target as RiskAssessmentActivity).onBackPressedDispatcher.onBackPressed()
        4 -> (target as BluetoothLeService).run {
            // Launches in the service's lifecycleScope with the context from ContextProvider,
            // passing a ScreenAction of kind 2 bound to this service.
            Launcher.launch(lifecycleScope, ContextProvider.get(), ScreenAction(this, 2))
        }
        5 -> (target as EditorActivity).onBackPressedDispatcher.onBackPressed()
        6 -> (target as PanelState).onEvent(PanelEvent)
        7 -> (target as PanelDialogState).onEvent(PanelDialogEvent)
        8 -> (target as PanelModel).run {
            // Renders whatever source.state holds at the moment of the call, always in STANDARD
            // mode.
            Renderer.render(source.state.value, RenderMode.STANDARD)
        }
        9 -> (target as WarningsActivity).finish()
        10 -> (target as PinSettingsActivity).finish()
        // Kinds 11 and 12 each create a fresh WarningNotifier from the flow's context on every
        // call. Kind 13 does the same with AlertNotifier, whose init registers the alerts channel.
        11 -> (target as CheckInFlow).run {
            WarningNotifier(context)
        }
        12 -> (target as ExtendTimerFlow).run {
            WarningNotifier(context)
        }
        13 -> (target as PanicStatusChecker).run {
            AlertNotifier(context)
        }
        14 -> (target as SupportActivity).finish()
        15 -> (target as JourneyViewModel).run {
            ViewModelLauncher.launch(this, ScreenAction(this, 10))
        }
        16 -> (target as SetupScreenState).onEvent(SetupScreenEvent)
        17 -> (target as SetupViewModel).run {
            ViewModelLauncher.launch(this, SetupAction(this, 0))
        }
        18 -> (target as PromptState).onEvent(PromptEvent)
        19 -> (target as SirenState).onEvent(SirenEvent)
        // Here target is the Dispatcher. It is handed to a ConfigAction of kind 2, which
        // ClientFactory combines with DefaultEngine.
        20 -> ClientFactory.create(DefaultEngine, ConfigAction(target as Dispatcher, 2))
        21 -> (target as SaveUiState).onEvent(SaveEvent)
        // Returns whatever request.value holds at call time.
        22 -> (target as ImageState).request.value
        23 -> decodeBitmap(target as RequestGate)
        24 -> (target as ContactsState).onEvent(ContactsEvent)
        25 -> (target as SearchState).onEvent(SearchEvent)
        26 -> (target as DevActivity).finish()
        27 -> (target as JourneyActivity).finish()
        28 -> (target as TaskScreenState).onEvent(TaskScreenEvent)
        else -> (target as HomeUiState).onEvent(HomeEvent)
    }

    /**
     * Decodes the request's image in two passes over one buffered source. The bounds-only pass
     * fills outWidth, outHeight, outMimeType and outConfig, and these drive the EXIF handling, the
     * pixel config and the sample and density scaling of the full pass. The DecodeResult flag is
     * true when the bitmap was sampled or scaled. On each early failure bufferedSource is closed
     * before the exception is rethrown, and the full pass closes it through use.
     */
    private fun decodeBitmap(target: RequestGate): Any {
        val options =
            BitmapFactory.Options()
        val client = target.client
        val source = client.source()
        // Every later read goes through this wrapper, so capturingSource.exception is checked
        // after each pass that reads from it.
        val capturingSource = ErrorCapturingSource(source)
        val bufferedSource = Sources.buffer(capturingSource)
        // With inJustDecodeBounds set, the first decodeStream allocates no pixels and only fills
        // the out fields of options.
        options.inJustDecodeBounds = true
        // The bounds pass reads through a PeekSource over bufferedSource, while the full decode at
        // the end reads bufferedSource itself.
        val peekedSource = Sources.buffer(PeekSource(bufferedSource))
        BitmapFactory.decodeStream(
/* is = */ SourceInputStream(peekedSource),
/* outPadding = */ null,
/* opts = */ options,
        )
        // Throw an exception if there was an error decoding the bounds.
        capturingSource.exception?.let {
            bufferedSource.close()
            throw it
        }
        // Cleared here so the same options object drives the full decode below.
        options.inJustDecodeBounds = false
        val mimeType = options.outMimeType
        // Read the EXIF orientation as far as the request's policy allows.
        val intentHandler =
            try { when (target.intentHandler.ordinal) {
                0 -> ExifOrientation.NONE
                1 -> if (mimeType != null && mimeType in ExifSupport.mimeTypes) {
                    readOrientation(source = bufferedSource)
                } else {
                    ExifOrientation.NONE
                }
                2 -> readOrientation(source = bufferedSource)
                else -> throw NoWhenBranchMatchedException()
            } } catch (e: Exception) {
                bufferedSource.close()
                throw e
            }
        // Throw an exception if there was an error reading the source.
        capturingSource.exception?.let {
            bufferedSource.close()
            throw it
        }
        // The bitmap is always requested as immutable. inPreferredColorSpace is only set when
        // decodeOptions supplies a color space; otherwise it keeps its default.
        options.inMutable = false
        val decodeOptions = target.decodeOptions
        val colorSpace = decodeOptions.colorSpace
        if (colorSpace != null) {
            options.inPreferredColorSpace = colorSpace
        }
        options.inPremultiplied = decodeOptions.premultiplied
        val degrees = intentHandler.degrees
        val isFlipped = intentHandler.isFlipped
        val intentParser100 = decodeOptions.config
        // A flipped or rotated image is redrawn in software, so a missing or HARDWARE config becomes ARGB_8888.
        val intentHandler1 =
            if ((isFlipped || degrees > 0) && (intentParser100 == null || intentParser100 == Bitmap.Config.HARDWARE)) {
                Bitmap.Config.ARGB_8888
            } else {
                intentParser100
            }
        // JPEG images are decoded as RGB_565 when that is allowed.
        val intentHandler2 =
            if (decodeOptions.allowRgb565 && intentHandler1 == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                Bitmap.Config.RGB_565
            } else {
                intentHandler1
            }
        // Keep RGBA_F16 when the source uses it and the chosen config is not HARDWARE.
        if (options.outConfig == Bitmap.Config.RGBA_F16 && intentHandler2 != Bitmap.Config.HARDWARE) {
            options.inPreferredConfig = Bitmap.Config.RGBA_F16
        } else {
            options.inPreferredConfig = intentHandler2
        }
        val metadata = client.metadata()
        val context = decodeOptions.context
        val size = decodeOptions.size
        // Resources requested at ORIGINAL size skip sampling. BitmapFactory instead scales them
        // from the resource's density to the display's densityDpi.
        if (metadata is ResourceMetadata && size == TargetSize.ORIGINAL) {
            options.inSampleSize = 1
            options.inScaled = true
            options.inDensity = metadata.density
            options.inTargetDensity = context.resources.displayMetrics.densityDpi
        } else {
            val rawWidth = options.outWidth
            val rawHeight = options.outHeight
            if (rawWidth <= 0 || rawHeight <= 0) {
                // The bounds are unknown, so disable scaling.
                options.inSampleSize = 1
                options.inScaled = false
            } else {
                // For 90 and 270 degrees, width and height are swapped so the target is compared
                // with the image as it will appear after rotation.
                val outWidth = if (degrees == 90 || degrees == 270) rawHeight else rawWidth
                val outHeight = if (degrees == 90 || degrees == 270) rawWidth else rawHeight
                val dstWidth =
                    if (size == TargetSize.ORIGINAL) {
                        outWidth
                    } else {
                        Dimensions.toPx(size.width, decodeOptions.scale)
                    }
                val dstHeight =
                    if (size == TargetSize.ORIGINAL) {
                        outHeight
                    } else {
                        Dimensions.toPx(size.height, decodeOptions.scale)
                    }
                // Integer division truncates and highestOneBit rounds down to a power of two, so a
                // 4000x3000 image with a 1000x1000 target gives 4 and 2. A target larger than the
                // image gives 0, which coerceAtLeast below lifts to 1. dstWidth and dstHeight must
                // be non-zero because they are integer divisors.
                val widthInSampleSize = Integer.highestOneBit(outWidth / dstWidth)
                val heightInSampleSize = Integer.highestOneBit(outHeight / dstHeight)
                // Scale ordinal 0 takes the smaller factor, which keeps both decoded sides at
                // least as large as the target; ordinal 1 takes the larger one. In the example
                // above that gives 2 and 4.
                options.inSampleSize =
                    when (decodeOptions.scale.ordinal) {
                        0 -> min(
                            a = widthInSampleSize,
                            b = heightInSampleSize,
                        )
                        1 -> max(
                            a = widthInSampleSize,
                            b = heightInSampleSize,
                        )
                        else -> throw NoWhenBranchMatchedException()
                    }.coerceAtLeast(1) // Always keep inSampleSize >= 1.
                // The scale factor left after sampling is applied through inDensity/inTargetDensity.
                val scaleMultiplier =
                    when (decodeOptions.scale.ordinal) {
                        // With sample size 2 the example decodes at 2000x1500, so ordinal 0 takes
                        // max(0.5, 0.667) = 0.667 and the image covers the target. Ordinal 1 with
                        // sample size 4 takes min(1.0, 1.333) = 1.0 and fits inside it.
                        // preventUpscaling then caps any factor above 1.0.
                        0 -> max(
                            a = dstWidth / (outWidth / options.inSampleSize.toDouble()),
                            b = dstHeight / (outHeight / options.inSampleSize.toDouble()),
                        )
                        1 -> min(
                            a = dstWidth / (outWidth / options.inSampleSize.toDouble()),
                            b = dstHeight / (outHeight / options.inSampleSize.toDouble()),
                        )
                        else -> throw NoWhenBranchMatchedException()
                    }.let { if (decodeOptions.preventUpscaling) it.coerceAtMost(maximumValue = 1.0) else it }
                // A factor of exactly 1.0 leaves inScaled false and the densities untouched.
                options.inScaled = scaleMultiplier != 1.0
                if (options.inScaled) {
                    if (scaleMultiplier > 1.0) {
                        // Only the ratio of inTargetDensity to inDensity matters. One side is
                        // pinned at Int.MAX_VALUE and the other is scaled by the factor, which
                        // keeps both in Int range; a factor of 0.667 gives a target density of
                        // about two thirds of Int.MAX_VALUE.
                        options.inDensity = (Int.MAX_VALUE / scaleMultiplier).roundToInt()
                        options.inTargetDensity = Int.MAX_VALUE
                    } else {
                        options.inDensity = Int.MAX_VALUE
                        options.inTargetDensity = (Int.MAX_VALUE * scaleMultiplier).roundToInt()
                    }
                }
            }
        }
        // use closes bufferedSource whether the decode returns or throws, so the checks below need
        // no close of their own.
        var aOptimusPrime =
            bufferedSource.use {
                BitmapFactory.decodeStream(
/* is = */ SourceInputStream(it),
/* outPadding = */ null,
/* opts = */ options,
                )
            }
        capturingSource.exception?.let { throw it }
        // BitmapFactory signals undecodable data by returning null, and error turns that into an
        // IllegalStateException.
        if (aOptimusPrime == null) {
            error(
                "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode " +
                    "the image data read from the input source (e.g. network, disk, or memory) as it's not " +
                    "encoded as a valid image format.",
            )
        }
        // Setting the display density keeps the BitmapDrawable's intrinsic size equal to the
        // bitmap's pixel size.
        aOptimusPrime.density = context.resources.displayMetrics.densityDpi
        // Apply a transformation to handle EXIF flags (if necessary).
        if (isFlipped || degrees > 0) {
            val matrix =
                Matrix()
            val cx = aOptimusPrime.width / 2f
            val cy = aOptimusPrime.height / 2f
            if (isFlipped) {
                // Mirroring comes before rotation because postRotate is concatenated after the
                // scale, and both pivot on the bitmap centre.
                matrix.postScale(-1f, 1f, cx, cy)
            }
            if (degrees > 0) {
                matrix.postRotate(degrees.toFloat(), cx, cy)
            }
            // Calculate the image's bounds after the transformations have been applied and ensure
            // that the upper left hand corner of the resulting drawable is at 0, 0.
            val outRect =
                RectF(0f, 0f, aOptimusPrime.width.toFloat(), aOptimusPrime.height.toFloat())
            matrix.mapRect(/* rect = */ outRect)
            // Example: a 400x200 bitmap rotated 90 degrees about (200, 100) maps to left 100 and
            // top -100. It is therefore shifted by (-100, 100) so that it starts at the origin.
            if (outRect.left != 0f || outRect.top != 0f) {
                matrix.postTranslate(-outRect.left, -outRect.top)
            }
            // Apply the transformations to the bitmap.
            val outBitmap =
                if (degrees == 90 || degrees == 270) {
                    Bitmap.createBitmap(
                        aOptimusPrime.height,
                        aOptimusPrime.width,
                        aOptimusPrime.config ?: Bitmap.Config.ARGB_8888,
                    )
                } else {
                    Bitmap.createBitmap(
                        aOptimusPrime.width,
                        aOptimusPrime.height,
                        aOptimusPrime.config ?: Bitmap.Config.ARGB_8888,
                    )
                }
            Canvas(outBitmap).drawBitmap(/* bitmap = */ aOptimusPrime, /* matrix = */ matrix, /* paint = */ DecodePaint.paint)
            // The source bitmap is recycled once it has been drawn, so only outBitmap may be used
            // afterwards.
            aOptimusPrime.recycle()
            aOptimusPrime = outBitmap
        }
        // Wrap the decoded bitmap into a BitmapDrawable.
        return DecodeResult(
            BitmapDrawable(
/* res = */ context.resources,
/* bitmap = */ aOptimusPrime,
            ),
            options.inSampleSize > 1 || options.inScaled,
        )
    }

    /**
     * Reads the EXIF Orientation tag through a PeekSource over source, as the bounds pass does,
     * before the full decode reads source. Orientation 7 gives flipped with 90 degrees, 3 gives
     * 180 unflipped, and any value outside 2 to 8 gives 0 unflipped.
     */
    private fun readOrientation(source: BufferedSourceImpl): ExifOrientation {
        val peeked = Sources.buffer(PeekSource(source))
        val exif =
            ExifReader(ExifInputStream(SourceInputStream(peeked)))
        // EXIF orientations 2, 4, 5 and 7 are mirrored.
        val orientation = exif.getIntAttribute(1, "Orientation")
        val isFlipped =
            orientation == 2 ||
                orientation == 7 ||
                orientation == 4 ||
                orientation == 5
        val degrees = when (exif.getIntAttribute(1, "Orientation")) {
            3, 4 -> 180
            5, 8 -> 270
            6, 7 -> 90
            else -> 0
        }
        return ExifOrientation(degrees, isFlipped)
    }
}
