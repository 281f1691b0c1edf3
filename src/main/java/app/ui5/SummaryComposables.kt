/*
 * Builds the themed environment and a distance summary screen. summaryTheme resolves each theme
 * value against a resource default. It then publishes colours, terms and theme data through
 * composition locals before rendering ColorSchemeContent, so composables inside content can read
 * them. SummaryScreen collects the view model's state and passes each snapshot to SummaryContent.
 * SummaryContent lays out distance, accuracy and a section header above a button aligned to the
 * end edge.
 */
package app.ui5

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt
import app.R
import app.data.models.Term
import app.data.models.Theme
import app.model.DurationSet
import app.model.LocalColours
import app.model.LocalTerms
import app.model.LocalThemeData
import app.model.ThemeData
import app.model.ThemeTerms
import app.stats.display.ContactMapState
import app.stats.display.DismissAction
import app.stats.display.SpeedAndDurationText
import app.ui.theme.ColorSchemeContent
import com.belvitra.tracking.summary.SummaryViewModel
import java.text.DecimalFormat

// Anything the theme leaves unset falls back to the app's own resources.
@Composable
fun summaryTheme(theme: Theme, content: @Composable () -> Unit) {
    // toColorInt throws IllegalArgumentException on a string it cannot parse, so a malformed theme
    // colour fails composition instead of falling back to the resource.
    val primary = theme.primaryColour?.let { Color(it.toColorInt()) }
    val primaryVariant = theme.primaryVariantColour?.let { Color(it.toColorInt()) }
    val secondary = theme.secondaryColour?.let { Color(it.toColorInt()) }
    val homeSafe = theme.homeSafeColour?.let { Color(it.toColorInt()) }
    val panic = theme.panicColour?.let { Color(it.toColorInt()) }
    // Each null theme colour is replaced by its matching customTheme colour resource, so
    // DurationSet always receives five colours.
    val colours = DurationSet(
        primary = primary ?: colorResource(R.color.customTheme_primary),
        primaryVariant = primaryVariant ?: colorResource(R.color.customTheme_primaryVariant),
        secondary = secondary ?: colorResource(R.color.customTheme_secondary),
        homeSafe = homeSafe ?: colorResource(R.color.customTheme_homeSafe),
        panic = panic ?: colorResource(R.color.customTheme_panic),
    )
    // Each term pairs a singular and a plural form. When the theme gives none, both forms come
    // from string resources, and several terms, cancel among them, use one resource for both
    // forms.
    val terms = ThemeTerms(
        theme.termSupervisor ?: Term(stringResource(R.string.term_worker_singular), stringResource(R.string.term_worker_plural)),
        theme.termSite ?: Term(stringResource(R.string.term_site_singular), stringResource(R.string.term_site_plural)),
        theme.termAlert ?: Term(stringResource(2131820634), stringResource(2131820635)),
        theme.termCancel ?: Term(stringResource(android.R.string.cancel), stringResource(android.R.string.cancel)),
        theme.termCheckIn ?: Term(stringResource(2131820808), stringResource(2131820811)),
        theme.termContact ?: Term(stringResource(2131820893), stringResource(2131820893)),
        theme.termDevice ?: Term(stringResource(2131820953), stringResource(2131820953)),
        theme.termEmergency ?: Term(stringResource(2131820960), stringResource(2131820960)),
        theme.termEscalation ?: Term(stringResource(2131820981), stringResource(2131820982)),
        theme.termGroup ?: Term(stringResource(2131821082), stringResource(2131821083)),
        theme.termJob ?: Term(stringResource(2131821208), stringResource(2131821208)),
        theme.termLocation ?: Term(stringResource(2131821252), stringResource(2131821253)),
        theme.termManager ?: Term(stringResource(2131821263), stringResource(2131821268)),
        theme.termMonitor ?: Term(stringResource(2131821308), stringResource(2131821309)),
        theme.termNote ?: Term(stringResource(2131821314), stringResource(2131821314)),
        theme.termOverdue ?: Term(stringResource(2131821338), stringResource(2131821339)),
        theme.termPeriod ?: Term(stringResource(2131821375), stringResource(2131821376)),
        theme.termShift ?: Term(stringResource(2131821473), stringResource(2131821473)),
        theme.termSession ?: Term(stringResource(2131821430), stringResource(2131821430)),
        theme.termArea ?: Term(stringResource(2131820697), stringResource(2131820696)),
        theme.termStatus ?: Term(stringResource(2131821500), stringResource(2131821502)),
        theme.termTask ?: Term(stringResource(2131821521), stringResource(2131821521)),
        theme.termTimer ?: Term(stringResource(2131821523), stringResource(2131821530)),
    )
    // Both titles fall back to app_name, and the background pattern flag falls back to a boolean
    // resource; font, logo links and placement pass through unchanged.
    val data = ThemeData(
        theme.title ?: stringResource(R.string.app_name),
        theme.uniqueTitle ?: stringResource(R.string.app_name),
        theme.font, theme.showBackgroundPattern ?: booleanResource(R.bool.show_home_background),
        theme.appLogoDownloadLink, theme.appLogoColourBGDownloadLink, theme.appLogoPlacement,
    )
    // The three locals are provided together around ColorSchemeContent, so reads of LocalColours,
    // LocalTerms or LocalThemeData anywhere inside content see these values.
    CompositionLocalProvider(
        LocalColours provides colours,
        LocalTerms provides terms,
        LocalThemeData provides data,
    ) {
        ColorSchemeContent(theme, content)
    }
}

/**
 * Stacks a large value above its smaller caption, both centred horizontally.
 */
@Composable
fun showTwoLabels(label: String, value: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = value,
            fontSize = 60.sp
        )
        Text(text = label)
    }
}

@Composable
fun SummaryScreen(model: SummaryViewModel, onNext: () -> Unit) {
    // collectAsState subscribes while this is composed and recomposes on each new state value.
    val state by model.state.collectAsState()
    SummaryContent(state, onNext)
}

@Composable
fun SummaryContent(state: ContactMapState, onNext: () -> Unit) {
    // CenterEnd places the button at the vertical middle of the end edge. Because it is declared
    // after the column, it is drawn on top of it.
    Box(contentAlignment = Alignment.CenterEnd) {
        Column(
            Modifier.fillMaxSize().padding(dimensionResource(2131165356)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives this column the height left inside the padded outer column, and
            // SpaceEvenly spreads the three items across it.
            Column(
                Modifier.weight(1f),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // remember keeps one DecimalFormat across recompositions. The pattern always shows
                // exactly one decimal digit, so 12.34 becomes "12.3".
                val df = remember { DecimalFormat("0.0") }
                val d = state.distanceMeters
                // Distances under 1000 stay in metres; larger ones are divided into kilometres.
                // For example, 850 gives "850.0 m" and 2345 gives "2.3 km".
                val distance = if (d < 1000) {
                    df.format(d) + " m"
                } else (df.format(d / 1000.0) + " km")
                showTwoLabels("Total distance", distance)
                showTwoLabels("Avg Accuracy", state.accuracy.toString() + " m")
                // The raw distance and the same formatter are handed to SpeedAndDurationText, so
                // any number it formats with df shares the one-decimal pattern.
                SectionHeader(state.title) { SpeedAndDurationText(d, df) }
            }
        }
        // Only the start-side corners are rounded, because the button sits against the end edge of
        // the Box; tapping it calls onNext.
        AppButton(
            onNext,
            shape = RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp),
            content = DismissAction
        )
    }
}
