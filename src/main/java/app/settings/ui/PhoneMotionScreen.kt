/*
 * Renders the phone-motion settings as a scrolling form and reports user changes through publish
 * as PhoneMotionEvent values. The enable toggle decides whether the other controls are shown at
 * all. Each slider keeps its own local state, seeded from the settings and reset whenever that
 * stored value changes. Dragging a slider only updates this local copy. An event is published
 * once, when the drag ends.
 */
package app.settings.ui

import app.data.models.PhoneMotionSettings
import app.theme.LocalAppTheme

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import app.forms.FormFields
import app.ui5.StringResources
import app.ui5.captionText
import app.ui5.rememberScreenScrollState
import app.ui5.screenScroll

import com.belvitra.R

import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

@Composable
fun PhoneMotionScreen(phoneMotion: PhoneMotionSettings, publish: (PhoneMotionEvent) -> Unit) {
    val scrollState = rememberScreenScrollState()
    Column(modifier = Modifier.fillMaxSize().screenScroll(scrollState)) {
        FormFields.showCaption(StringResources.getString(R.string.phoneMotionProtect))
        // remember(publish) keeps the same lambda across recompositions until publish itself
        // changes.
        FormFields.toggleRow(key = StringResources.getString(R.string.enable), value = phoneMotion.enabled, onCheckedChange = remember(publish) { { publish(PhoneMotionEvent.Toggle(it)) } })
        // When disabled, only the caption and the enable toggle are shown.
        if (phoneMotion.enabled) {
            FormFields.toggleRow(key = StringResources.getString(R.string.autoEnabledOnExpire), value = phoneMotion.autoEnable, onCheckedChange = remember(publish) { { publish(PhoneMotionEvent.AutoEnable(it)) } })
            FormFields.showCaption(captionText(LocalAppTheme.current.strings.caption))
            Column(modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.settingsHorizontalPadding), vertical = dimensionResource(R.dimen.settingsVerticalPadding))) {
                // Keyed on the stored value, so a new value from the settings replaces any local
                // drag state.
                val panicSeconds = remember(phoneMotion.panicSeconds) { mutableIntStateOf(phoneMotion.panicSeconds) }
                Row(modifier = Modifier.fillMaxWidth()) {
                    Text(text = StringResources.getString(R.string.panicTime), modifier = Modifier.weight(1f))
                    Text(text = "${panicSeconds.intValue} secs")
                }
                // steps = 0 makes the slider continuous and toInt truncates, so 27.8 shows as 27.
                // Panic is published only from onValueChangeFinished.
                Slider(value = panicSeconds.intValue.toFloat(), onValueChange = remember(panicSeconds) { { panicSeconds.intValue = it.toInt() } }, valueRange = 20f..40f, steps = 0, onValueChangeFinished = remember(panicSeconds, publish) { { publish(PhoneMotionEvent.Panic(panicSeconds.intValue)) } })
            }

            // The conversion to minutes truncates, so a stored 150 seconds shows as 2 min.
            Column(modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.settingsHorizontalPadding), vertical = dimensionResource(R.dimen.settingsVerticalPadding))) {
                // The setting is stored in seconds but shown in minutes.
                val warningMinutes = remember(phoneMotion.warningSeconds) { mutableLongStateOf(phoneMotion.warningSeconds.seconds.toLong(DurationUnit.MINUTES)) }
                Row(modifier = Modifier.fillMaxWidth()) {
                    Text(text = StringResources.getString(R.string.warningTime), modifier = Modifier.weight(1f))
                    Text(text = "${warningMinutes.longValue} min")
                }
                // With steps = 3 over 1..5 the stops are 1, 2, 3, 4 and 5, so the value is already
                // whole. The Warning event carries that minute count as an Int.
                Slider(value = warningMinutes.longValue.toFloat(), onValueChange = remember(warningMinutes) { { warningMinutes.longValue = it.toLong() } }, valueRange = 1f..5f, steps = 3, onValueChangeFinished = remember(publish, warningMinutes) { { publish(PhoneMotionEvent.Warning(warningMinutes.longValue.toInt())) } })
            }
        }
    }
}
