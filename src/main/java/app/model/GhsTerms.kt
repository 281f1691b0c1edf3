package app.model

import app.data.models.Term

/** The organisation's words for the parts of an activity, as the task screens read them. */
data class GhsTerms(
    val activityType: Term,
    val destination: Term,
    val finish: Term,
    val reference: Term,
    val site: Term,
    val start: Term,
    val time: Term,
) {
    companion object {
        /** The theme's words (ThemeProvider fills those the theme leaves out from the app's strings). */
        fun of(terms: ThemeTerms): GhsTerms = with(terms) {
            GhsTerms(termActivityType, termDestination, termFinish, termReference, termSite, termStart, termTime)
        }
    }
}
