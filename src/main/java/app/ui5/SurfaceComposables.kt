/*
 * Holds surface composables and error helpers. The surfaces add their own elevation to the
 * inherited absolute elevation and provide it, along with the content color, to descendants before
 * delegating drawing. A modifier builder stacks the shadow, optional border, background and clip,
 * and a color resolver applies an elevation overlay to surface-colored backgrounds. Extension
 * functions on Error build a readable message for each error subtype and log it at a level that
 * suits that subtype.
 */
package app.ui5

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ElevationOverlay
import androidx.compose.material.LocalAbsoluteElevation
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.network.ApiError
import app.network.NetworkError
import app.network.UnknownError
import com.belvitra.core.data.endpoints.Error
import timber.log.Timber

@Composable
fun BorderedSurface(
    modifier: Modifier,
    shape: Shape = RectangleShape,
    color: Color,
    contentColor: Color,
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    // Elevation accumulates down the tree: a parent at 2.dp and an elevation of 4.dp give 6.dp,
    // which nested surfaces then read as their starting point.
    val absoluteElevation = LocalAbsoluteElevation.current + elevation
    CompositionLocalProvider(
        LocalContentColor provides contentColor,
        LocalAbsoluteElevation provides absoluteElevation,
    ) {
        // Both the accumulated and the local elevation are passed on, because they can serve
        // different purposes.
        BorderedSurfaceContent(
            modifier = modifier,
            shape = shape,
            color = color,
            absoluteElevation = absoluteElevation,
            border = border,
            elevation = elevation,
            content = content
        )
    }
}

@Composable
fun ClickableSurface(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    shape: Shape,
    color: Color,
    contentColor: Color,
    border: BorderStroke?,
    elevation: Dp,
    interactionSource: MutableInteractionSource,
    content: @Composable () -> Unit,
) {
    // Same accumulation as BorderedSurface, with the click handling, enabled state and interaction
    // source passed through.
    val absoluteElevation = LocalAbsoluteElevation.current + elevation
    CompositionLocalProvider(
        LocalContentColor provides contentColor,
        LocalAbsoluteElevation provides absoluteElevation,
    ) {
        ClickableSurfaceContent(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = shape,
            color = color,
            absoluteElevation = absoluteElevation,
            border = border,
            elevation = elevation,
            interactionSource = interactionSource,
            content = content
        )
    }
}

fun borderModifier(
    modifier: Modifier,
    shape: Shape,
    color: Color,
    border: BorderStroke?,
    elevation: Dp
): Modifier {
    // The shadow is drawn unclipped so it can extend past the shape. The border wraps the
    // background, so it draws on top of it. The clip comes last, so only the content is cut to the
    // shape. A null border adds an empty Modifier.
    return modifier
        .shadow(elevation, shape, clip = false)
        .then(if (border != null) Modifier.border(border.width, border.brush, shape) else Modifier)
        .background(
            color = color,
            shape = shape,
        )
        .clip(shape)
}

@Composable
fun resolveContentColor(
    color: Color,
    elevationOverlay: ElevationOverlay?,
    elevation: Dp,
): Color {
    // The overlay is applied only when the color is exactly the theme surface color and an overlay
    // exists; any other color is returned unchanged.
    return if (color == MaterialTheme.colors.surface && elevationOverlay != null) {
        elevationOverlay.apply(color, elevation)
    } else color
}

fun Error.errorMessage(): String {
    // This when is an expression with no else branch, so it compiles only while these three
    // subtypes cover every Error.
    return when (this) {
        is ApiError -> {
            buildString {
                // The message is used when present, and otherwise the error value itself.
                append(error.run { message ?: error })
                error.errors?.let {
                    // For example, field errors {"email": ["taken"]} append a blank line, then
                    // "email:", then a tab-indented "taken".
                    for ((key, value) in it) {
                        append("\n\n")
                        append("$key:")
                        value.forEach { message ->
                            append('\n')
                            append("\t$message")
                        }
                    }
                }
            }
        }
        is NetworkError -> error.run { localizedMessage ?: toString() }

        is UnknownError -> error.run { localizedMessage ?: toString() }
    }
}

/**
 * API errors are logged at info level without a throwable, while network and unknown errors are
 * logged at error level with their throwable, so the stack trace is kept.
 */
fun Error.logError() {
    when (this) {
        is ApiError -> Timber.i(errorMessage())
        is NetworkError -> Timber.e(error, errorMessage())
        is UnknownError -> Timber.e(error, errorMessage())
    }
}
