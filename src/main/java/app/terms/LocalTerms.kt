package app.terms

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import app.model.LocalConfig
import app.model.ThemeTerms

/** One of the organisation's words, as a task screen shows it. */
class TermLabel(val text: String)

/**
 * The organisation's words for what a task screen offers: starting ([actionLabel]) an activity
 * ([subjectLabel]) and its time ([timeLabel]).
 */
class TaskTerms(val actionLabel: TermLabel, val subjectLabel: TermLabel, val timeLabel: TermLabel) {
    companion object {
        /** The theme's words (ThemeProvider fills those the theme leaves out from the app's strings). */
        fun of(terms: ThemeTerms): TaskTerms =
            TaskTerms(TermLabel(terms.termStart.singular), TermLabel(terms.termActivity.singular), TermLabel(terms.termTime.singular))
    }
}

/** The task screens' words: the theme's ([LocalConfig.themeTerms]). */
val LocalTerms: ProvidableCompositionLocal<TaskTerms> = compositionLocalWithComputedDefaultOf { TaskTerms.of(LocalConfig.themeTerms.currentValue) }
