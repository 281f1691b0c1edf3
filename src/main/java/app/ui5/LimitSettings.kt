/*
 * Builds a settings screen for two warnings, GPS accuracy and lost coverage. Each has a toggle
 * that publishes its event and, while enabled, a slider with a live label. Slider values stay in
 * remembered local state during a drag and reach publish only through the finished callback. The
 * file also holds a lenient string formatter that fills %s placeholders in order and never lets an
 * argument's toString exception escape.
 */
package app.ui5

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.forms.FormFields
import app.settings.ui.FloatCallbackWrapper
import app.settings.ui.FloatValueSetter
import app.settings.ui.OnSetGpsAccuracyWarningEnabled
import app.settings.ui.OnSetLostCoverageWarningEnabled
import app.settings.ui.WarningUIState
import java.util.logging.Level
import java.util.logging.Logger

@Composable
fun LimitSettings(
    uiState: WarningUIState,
    publish: (Any?) -> Unit
) {
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(scrollState),
    ) {
        // The toggle lambda is remembered with publish as its key, so the row keeps the same
        // callback across recompositions until publish changes.
        FormFields.toggleRow(
            key = stringResource(id = R.string.gps_accuracy_warning_field_txt),
            value = uiState.gpsAccuracyWarningEnabled,
            onCheckedChange = remember(publish) { { publish(OnSetGpsAccuracyWarningEnabled(it)) } }
        )
        // The slider block is composed only while the warning is on. Turning it off drops its
        // remembered state, so re-enabling starts again from uiState.
        if (uiState.gpsAccuracyWarningEnabled) {
            Column(
                modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.medium_padding)),
            ) {
                // This is seeded once from uiState. Later uiState changes do not reset it while
                // this block stays composed.
                val sliderState = remember { mutableFloatStateOf(uiState.gpsAccuracyWarningMeters.toFloat()) }
                // onValueChange goes through FloatValueSetter over the local state. publish is
                // reached through FloatCallbackWrapper when the drag ends. The range is 20 to
                // 2000, labelled in metres.
                Slider(
                    value = sliderState.floatValue,
                    onValueChange = remember { FloatValueSetter(sliderState, 0) },
                    valueRange = 20.0F..2000F,
                    onValueChangeFinished = remember(publish) { FloatCallbackWrapper(publish, sliderState, 0) }
                )
                // The label reads the live slider value and truncates it, so 123.7 shows as
                // "123m".
                Text(
                    text = "${sliderState.floatValue.toInt()}m",
                    modifier = Modifier.fillMaxWidth(1f),
                    textAlign = TextAlign.End
                )
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.large_spacing)))
            }
        }
        // This gap separates the two groups and is present whether or not the first slider shows.
        Spacer(
            modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)),
        )
        FormFields.toggleRow(
            key = stringResource(R.string.lost_gps_warning_field_txt),
            value = uiState.lostCoverageWarningEnabled,
            onCheckedChange = remember(publish) { { publish(OnSetLostCoverageWarningEnabled(it)) } }
        )
        // This group follows the GPS group's pattern, with its own state and index 1 passed to the
        // wrappers.
        if (uiState.lostCoverageWarningEnabled) {
            Column(
                modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.medium_padding)),
            ) {
                val sliderState = remember { mutableFloatStateOf(uiState.lostCoverageWarningMinutes.toFloat()) }
                // The slider is continuous from 1 to 30 with no snapping, so the label truncates:
                // 4.9 shows as "4 min".
                Slider(
                    value = sliderState.floatValue,
                    onValueChange = remember { FloatValueSetter(sliderState, 1) },
                    valueRange = 1f..30f,
                    onValueChangeFinished = remember(publish) { FloatCallbackWrapper(publish, sliderState, 1) }
                )
                Text(
                    text = "${sliderState.floatValue.toInt()} min",
                    modifier = Modifier.fillMaxWidth(1f),
                    textAlign = TextAlign.End
                )
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.large_spacing)))
            }
        }
    }
}

/**
 * Replaces each `%s` in [template] with the next argument; arguments left over are appended in brackets.
 * Arguments are converted to strings in place, and a failing toString() is logged instead of thrown.
 */
fun lenientFormat(template: String, vararg args: Any?): String {
    // Each argument is overwritten in place with its string form, so the loop further down appends
    // only strings.
    @Suppress("UNCHECKED_CAST")
    val values = args as Array<Any?>
    for (i in values.indices) {
        val value = values[i]
        values[i] = if (value == null) {
            "null"
        } else {
            try {
                // Any Exception thrown by toString is caught here, but an Error still propagates.
                value.toString()
            } catch (e: Exception) {
                // The fallback name uses the class name and identity hash, so it never calls the
                // argument's own methods again.
                val objectToString = value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                        "Exception during lenientFormat for " + objectToString, e)
                "<" + objectToString + " threw " + e.javaClass.name + ">"
            }
        }
    }
    // The capacity guess allows 16 characters per argument, and the builder grows if it needs
    // more.
    val builder = StringBuilder(template.length + values.size * 16)
    var templateStart = 0
    var i = 0
    // The loop stops when the arguments run out or no %s remains after templateStart. Afterwards,
    // i counts the placeholders that were filled.
    while (i < values.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(values[i])
        // This skips the two characters of %s so the next search starts after them.
        templateStart = placeholderStart + 2
        i++
    }
    // The template tail is copied as is, including any %s left unfilled: "%s-%s" with the one
    // argument "x" gives "x-%s".
    builder.append(template, templateStart, template.length)
    // Leftover arguments go in a bracketed list: "a %s" with 1, 2, 3 gives "a 1 [2, 3]".
    if (i < values.size) {
        builder.append(" [")
        builder.append(values[i])
        for (j in i + 1 until values.size) {
            builder.append(", ")
            builder.append(values[j])
        }
        builder.append(']')
    }
    return builder.toString()
}
