package app.terms

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.data.models.Theme

/** One of the organisation's words, as a task screen shows it. */
class TermLabel(val text: String)

/**
 * The organisation's words for what a task screen offers: starting ([actionLabel]) an activity
 * ([subjectLabel]) and its time ([timeLabel]).
 */
class TaskTerms(val actionLabel: TermLabel, val subjectLabel: TermLabel, val timeLabel: TermLabel) {
    companion object {
        /** The words [theme] names, the app's own for those it leaves out. */
        fun of(theme: Theme?): TaskTerms = TaskTerms(
            TermLabel(theme?.termStart?.singular ?: "start"),
            TermLabel(theme?.termActivity?.singular ?: "activity"),
            TermLabel(theme?.termTime?.singular ?: "time"),
        )
    }
}

/** The task screens' words; without a provider, the app's own. */
val LocalTerms: ProvidableCompositionLocal<TaskTerms> = staticCompositionLocalOf { TaskTerms.of(null) }
