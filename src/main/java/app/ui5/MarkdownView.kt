/*
 * Wraps content in a tappable, focusable anchor that tracks its own width and the free vertical
 * room around it in the window, and renders markdown into a classic TextView through Markwon.
 * FocusableAnchor writes its measured width and a computed menu height into state objects shared
 * with its AnchorScope. It refreshes the height both when it is placed and whenever the window
 * layout changes. Both paths call reportVisibleBottomOffset, which measures against the window's
 * visible display frame. MarkdownView builds a Markwon instance once, configures the TextView when
 * it is created, and re-renders the markdown on each update.
 */
package app.ui5

import android.graphics.Rect
import android.text.TextUtils
import android.text.util.Linkify
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import coil.Coil
import coil.ImageLoader
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.coil.CoilImagesPlugin
import io.noties.markwon.linkify.LinkifyPlugin
import kotlin.math.max
import menu.AnchorScope
import menu.MenuVerticalMargin

/**
 * Taps and accessibility clicks call onFocus with the inverse of focusable, so the caller owns the
 * flag; while it is true, focus is requested on every recomposition.
 */
@Composable
fun FocusableAnchor(
    focusable: Boolean,
    onFocus: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable AnchorScope.() -> Unit
) {
    val density = LocalDensity.current
    val view = LocalView.current

    // These state objects are handed to AnchorScope and written from layout callbacks, so content
    // that reads them recomposes when the anchor resizes or the window changes.
    val anchorWidth = remember { mutableIntStateOf(0) }
    val menuMaxHeight = remember { mutableIntStateOf(0) }
    val verticalMarginInPx = with(density) { MenuVerticalMargin.roundToPx() }
    // Keeps the latest coordinates so the global layout listener, which runs outside composition,
    // can reuse them; it stays null until the first placement.
    val anchorCoordinates = remember { Ref<LayoutCoordinates>() }

    // Keyed on the current int values, so a new AnchorScope is created each time the width or the
    // max height changes.
    val scope = remember(density, menuMaxHeight.intValue, anchorWidth.intValue) {
        AnchorScope(density, menuMaxHeight, anchorWidth)
    }
    val focusRequester = remember { FocusRequester() }

    val toggle: () -> Unit = { onFocus(!focusable) }
    val description = getString(4)

    Box(
        modifier
            .onGloballyPositioned { coordinates ->
                anchorWidth.intValue = coordinates.size.width
                anchorCoordinates.value = coordinates
                reportVisibleBottomOffset(view, anchorCoordinates.value, verticalMarginInPx) { height ->
                    menuMaxHeight.intValue = height
                }
            }
            .pointerInput(toggle) {
                // Toggles on a completed tap without consuming it from the children
                awaitEachGesture {
                    // The Initial pass lets the Box see the press before its children, and nothing
                    // is consumed, so children still receive the same gesture.
                    awaitFirstDown(pass = PointerEventPass.Initial)
                    val upEvent = waitForUpOrCancellation(pass = PointerEventPass.Initial)
                    // A null result means the gesture was cancelled, and then no toggle happens.
                    if (upEvent != null) {
                        toggle()
                    }
                }
            }
            .semantics {
                contentDescription = description
                onClick {
                    toggle()
                    // Returning true reports the action as handled, giving accessibility users the
                    // same toggle as a tap.
                    true
                }
            }
            .focusRequester(focusRequester)
    ) {
        scope.content()
    }

    SideEffect {
        if (focusable) focusRequester.requestFocus()
    }

    // Keyed on view, so the listener is removed when this leaves composition or the view changes;
    // otherwise it would keep writing to stale state.
    DisposableEffect(view) {
        // Recomputes the available height whenever the window layout changes
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            reportVisibleBottomOffset(view, anchorCoordinates.value, verticalMarginInPx) { height ->
                menuMaxHeight.intValue = height
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose { view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
    }
}

/**
 * Renders [markdown] with Markwon into a [TextView].
 */
@Composable
fun MarkdownView(
    markdown: String,
    modifier: Modifier,
    color: Color = Color.Unspecified,
    truncateOnTextOverflow: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    isTextSelectable: Boolean = false,
    fontResource: Int? = null,
    style: TextStyle = LocalTextStyle.current,
    viewId: Int? = null,
    onClick: (() -> Unit)? = null,
    disableLinkMovementMethod: Boolean = false,
    imageLoader: ImageLoader? = null,
    linkifyMask: Int = Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS,
    enableSoftBreakAddsNewLine: Boolean = true,
    onLinkClicked: ((String) -> Unit)? = null,
    onTextLayout: ((Int) -> Unit)? = null,
) {
    val defaultColor = LocalContentColor.current
    val context = LocalContext.current

    // Remembered without keys, so only the imageLoader, linkifyMask, soft-break flag and
    // onLinkClicked from the first composition are ever used.
    val markwon = remember {
        Markwon.builder(context)
            .usePlugin(HtmlPlugin.create())
            .usePlugin(CoilImagesPlugin.create(context, imageLoader ?: Coil.imageLoader(context)))
            .usePlugin(StrikethroughPlugin.create())
            .usePlugin(TablePlugin.create(context))
            .usePlugin(LinkifyPlugin.create(linkifyMask))
            .apply {
                if (enableSoftBreakAddsNewLine) {
                    usePlugin(SoftBreakAddsNewLinePlugin.create())
                }
            }
            .usePlugin(object : AbstractMarkwonPlugin() {
                override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                    if (onLinkClicked != null) {
                        // This replaces Markwon's default link resolver, so clicked links go to
                        // the callback instead.
                        builder.linkResolver { _, link -> onLinkClicked(link) }
                    }
                }
            })
            .build()
    }

    // clickable is always applied ahead of the caller's modifier, even when onClick is null.
    AndroidView(
        modifier = Modifier.clickable(onClick = { onClick?.invoke() }).then(modifier),
        factory = { factoryContext ->
            TextView(factoryContext).apply {
                viewId?.let { id = it }
                // Precedence: color, then style.color, then LocalContentColor; for example, with
                // color unspecified and a red style color, the text is red.
                val textColor = color.takeOrElse { style.color.takeOrElse { defaultColor } }
                setTextColor(textColor.toArgb())
                // The textSize setter treats the value as sp; em or unspecified sizes are skipped
                // and keep the TextView default.
                if (style.fontSize.isSp) {
                    textSize = style.fontSize.value
                }
                setMaxLines(maxLines)
                setTextIsSelectable(isTextSelectable)
                if (truncateOnTextOverflow) {
                    ellipsize = TextUtils.TruncateAt.END
                }
                fontResource?.let { typeface = ResourcesCompat.getFont(factoryContext, it) }
            }
        },
        update = { textView ->
            markwon.setMarkdown(textView, markdown)
            if (disableLinkMovementMethod) {
                // This runs after setMarkdown on every update, so any movement method set while
                // rendering does not persist.
                textView.movementMethod = null
            }
            textView.maxLines = maxLines
            onTextLayout?.let { callback ->
                textView.post { callback(textView.lineCount) }
            }
        }
    )
}

/**
 * Reports the larger of the visible heights above and below [coordinates], minus [extraMargin].
 */
fun reportVisibleBottomOffset(
    view: View,
    coordinates: LayoutCoordinates?,
    extraMargin: Int,
    callback: (Int) -> Unit
) {
    // Before the first placement there are no coordinates, so the callback is skipped and the
    // previous height stays in place.
    if (coordinates != null) {
        val displayFrame = Rect()
        view.getWindowVisibleDisplayFrame(displayFrame)
        val bounds = coordinates.boundsInWindow()
        val visibleTopY = displayFrame.top
        // Example: frame top 50 and bottom 2000, anchor top 400 and bottom 500, margin 24: above
        // is 350, below is 2000-50-500=1450, so max is 1450 and the result is 1426; toInt
        // truncates any fraction before the margin is subtracted.
        callback(
            max(
                bounds.top - visibleTopY,
                displayFrame.bottom - visibleTopY - coordinates.boundsInWindow().bottom
            ).toInt() - extraMargin
        )
    }
}
