/*
 * Shows the info screen's body text. Branch 0 reads the markdown in the intent's "body" extra and
 * makes two regex passes over it. The first pass rewrites `[[...]]` placeholders with a
 * TemplateReplacer built from a map that pairs built-in resource words with the terms held in
 * ComposeStateHolder. The second pass rewrites `{{...}}` markers with ButtonMappers, and the
 * result goes to a scrolling MarkdownView. Every other branch wraps branch 0 in a ScreenBox that
 * takes the scaffold's PaddingValues as its input, so the padding is applied once, on the outer
 * box.
 */
package info.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.activity.TemplateReplacer
import app.ui4.ButtonMappers
import app.ui.ComposeStateHolder
import app.ui5.MarkdownView
import app.ui.ScreenBox
import app.ui.capitalizeWords
import com.belvitra.R
import com.belvitra.info.InfoActivity

/**
 * One class serves as several composable lambdas: invoke picks its branch from index alone, and
 * callers build a fresh instance at each call site instead of keeping one around.
 */
class InfoBodyLambda(private val activity: InfoActivity, private val index: Int) {

    // index 0 renders the body text inside the screen box, any other index the screen box for the scaffold padding
    @Composable
    operator fun invoke(input: Any) {
        // Only the non-zero branch reads input, and it must be PaddingValues or the cast throws.
        // Branch 0 ignores input, which is why the ScreenBox content can pass its own receiver.
        when (index) {
            0 -> {
                // Remembered at this call site, so the scroll offset survives recomposition. It
                // drives the verticalScroll modifier below.
                val scrollState = rememberScrollState()
                // A missing "body" extra throws while composing, so every intent that opens this
                // screen has to carry it. An empty string is accepted and shows an empty view.
                val body = activity.intent.getStringExtra("body")
                    ?: throw IllegalArgumentException("Body is required.")
                // Placeholder words, plain and capitalised, mapped to the configured terms
                val replacements = mapOf(
                    stringResource(R.string.report) to ComposeStateHolder.value.report.singular,
                    stringResource(R.string.report).capitalizeWords() to ComposeStateHolder.value.report.singular.capitalizeWords(),
                    stringResource(R.string.reports) to ComposeStateHolder.value.report.plural,
                    stringResource(R.string.reports).capitalizeWords() to ComposeStateHolder.value.report.plural.capitalizeWords(),
                    stringResource(R.string.podcast) to ComposeStateHolder.value.podcast.singular,
                    stringResource(R.string.podcast).capitalizeWords() to ComposeStateHolder.value.podcast.singular.capitalizeWords(),
                    stringResource(R.string.podcasts) to ComposeStateHolder.value.podcast.plural,
                    stringResource(R.string.podcasts).capitalizeWords() to ComposeStateHolder.value.podcast.plural.capitalizeWords(),
                    stringResource(R.string.verse) to ComposeStateHolder.value.verse.singular,
                    stringResource(R.string.verse).capitalizeWords() to ComposeStateHolder.value.verse.singular.capitalizeWords(),
                    stringResource(R.string.verses) to ComposeStateHolder.value.verse.plural,
                    stringResource(R.string.verses).capitalizeWords() to ComposeStateHolder.value.verse.plural.capitalizeWords(),
                    stringResource(android.R.string.cancel) to ComposeStateHolder.value.cancel.singular,
                    stringResource(android.R.string.cancel).capitalizeWords() to ComposeStateHolder.value.cancel.singular.capitalizeWords(),
                    stringResource(R.string.coping) to ComposeStateHolder.value.coping.singular,
                    stringResource(R.string.coping).capitalizeWords() to ComposeStateHolder.value.coping.singular.capitalizeWords(),
                    stringResource(R.string.copings) to ComposeStateHolder.value.coping.plural,
                    stringResource(R.string.copings).capitalizeWords() to ComposeStateHolder.value.coping.plural.capitalizeWords(),
                    stringResource(R.string.defaultLocationName) to ComposeStateHolder.value.location.singular,
                    stringResource(R.string.defaultLocationName).capitalizeWords() to ComposeStateHolder.value.location.singular.capitalizeWords(),
                    stringResource(R.string.courage) to ComposeStateHolder.value.courage.singular,
                    stringResource(R.string.courage).capitalizeWords() to ComposeStateHolder.value.courage.singular.capitalizeWords(),
                    stringResource(R.string.helpline) to ComposeStateHolder.value.helpline.singular,
                    stringResource(R.string.helpline).capitalizeWords() to ComposeStateHolder.value.helpline.singular.capitalizeWords(),
                    stringResource(R.string.lesson) to ComposeStateHolder.value.lesson.singular,
                    stringResource(R.string.lesson).capitalizeWords() to ComposeStateHolder.value.lesson.singular.capitalizeWords(),
                    stringResource(R.string.lessons) to ComposeStateHolder.value.lesson.plural,
                    stringResource(R.string.lessons).capitalizeWords() to ComposeStateHolder.value.lesson.plural.capitalizeWords(),
                    stringResource(R.string.profile) to ComposeStateHolder.value.profile.singular,
                    stringResource(R.string.profile).capitalizeWords() to ComposeStateHolder.value.profile.singular.capitalizeWords(),
                    stringResource(R.string.custodian) to ComposeStateHolder.value.custodian.singular,
                    stringResource(R.string.custodian).capitalizeWords() to ComposeStateHolder.value.custodian.singular.capitalizeWords(),
                    stringResource(R.string.custodians) to ComposeStateHolder.value.custodian.plural,
                    stringResource(R.string.custodians).capitalizeWords() to ComposeStateHolder.value.custodian.plural.capitalizeWords(),
                    stringResource(R.string.section) to ComposeStateHolder.value.section.singular,
                    stringResource(R.string.section).capitalizeWords() to ComposeStateHolder.value.section.singular.capitalizeWords(),
                    stringResource(R.string.setting) to ComposeStateHolder.value.setting.singular,
                    stringResource(R.string.setting).capitalizeWords() to ComposeStateHolder.value.setting.singular.capitalizeWords(),
                    stringResource(R.string.settings) to ComposeStateHolder.value.setting.plural,
                    stringResource(R.string.settings).capitalizeWords() to ComposeStateHolder.value.setting.plural.capitalizeWords(),
                    stringResource(R.string.sheet) to ComposeStateHolder.value.sheet.singular,
                    stringResource(R.string.sheet).capitalizeWords() to ComposeStateHolder.value.sheet.singular.capitalizeWords(),
                    stringResource(R.string.state) to ComposeStateHolder.value.state.singular,
                    stringResource(R.string.state).capitalizeWords() to ComposeStateHolder.value.state.singular.capitalizeWords(),
                    stringResource(R.string.states) to ComposeStateHolder.value.state.plural,
                    stringResource(R.string.states).capitalizeWords() to ComposeStateHolder.value.state.plural.capitalizeWords(),
                    stringResource(R.string.story) to ComposeStateHolder.value.story.singular,
                    stringResource(R.string.story).capitalizeWords() to ComposeStateHolder.value.story.singular.capitalizeWords(),
                    stringResource(R.string.stories) to ComposeStateHolder.value.story.plural,
                    stringResource(R.string.stories).capitalizeWords() to ComposeStateHolder.value.story.plural.capitalizeWords(),
                    stringResource(R.string.video) to ComposeStateHolder.value.video.singular,
                    stringResource(R.string.video).capitalizeWords() to ComposeStateHolder.value.video.singular.capitalizeWords(),
                    stringResource(R.string.refuge) to ComposeStateHolder.value.refuge.singular,
                    stringResource(R.string.refuge).capitalizeWords() to ComposeStateHolder.value.refuge.singular.capitalizeWords(),
                    stringResource(R.string.refuges) to ComposeStateHolder.value.refuge.plural,
                    stringResource(R.string.refuges).capitalizeWords() to ComposeStateHolder.value.refuge.plural.capitalizeWords(),
                    stringResource(R.string.faith) to ComposeStateHolder.value.faith.singular,
                    stringResource(R.string.faith).capitalizeWords() to ComposeStateHolder.value.faith.singular.capitalizeWords(),
                    stringResource(R.string.faiths) to ComposeStateHolder.value.faith.plural,
                    stringResource(R.string.faiths).capitalizeWords() to ComposeStateHolder.value.faith.plural.capitalizeWords(),
                    stringResource(R.string.hope) to ComposeStateHolder.value.hope.singular,
                    stringResource(R.string.hope).capitalizeWords() to ComposeStateHolder.value.hope.singular.capitalizeWords(),
                    stringResource(R.string.home) to ComposeStateHolder.value.home.singular,
                    stringResource(R.string.home).capitalizeWords() to ComposeStateHolder.value.home.singular.capitalizeWords(),
                    stringResource(R.string.homes) to ComposeStateHolder.value.home.plural,
                    stringResource(R.string.homes).capitalizeWords() to ComposeStateHolder.value.home.plural.capitalizeWords()
                )
                // The `[[...]]` pass runs first and the `{{...}}` pass runs on its output, so any
                // `{{...}}` that a replacement term produces is rewritten too. The lazy `.*?`
                // makes "[[a]] and [[b]]" two matches, with group 1 holding "a" and then "b",
                // rather than one span. Because `.` does not match line breaks, a placeholder
                // split across lines is left as literal text. ButtonMappers is remembered without
                // a key, so it is built once for this position in the composition.
                MarkdownView(
                    markdown = Regex("""\{\{(.*?)\}\}""")
                        .replace(
                            input = Regex("""\[\[(.*?)\]\]""")
                                .replace(
                                    input = body,
                                    transform = remember(replacements) {
                                        // The map is rebuilt on every recomposition, but Map
                                        // equality is structural, so the same TemplateReplacer is
                                        // reused until some term in ComposeStateHolder changes.
                                        // Where a resource word is already capitalised, its two
                                        // pairs share one key, and mapOf keeps the later,
                                        // capitalised value.
                                        TemplateReplacer(replacements, 1)
                                    }
                                ),
                            transform = remember { ButtonMappers(2) }
                        ),
                    modifier = Modifier.fillMaxSize()
                        .verticalScroll(scrollState)
                        .padding(all = dimensionResource(R.dimen.margin))
                )
            }
            else -> ScreenBox(
                color = Color.Unspecified,
                padding = input as PaddingValues,
                content = {
                    InfoBodyLambda(activity, 0)(this)
                }
            )
        }
    }
}
