package app.model

import app.data.models.Term
import app.data.models.Theme

/**
 * The organisation's words for the parts of an activity, as its theme names them (Theme.term*),
 * else the app's own.
 */
data class GhsTerms(
    val activityType: Term = Term("activity type", "activity types"),
    val destination: Term = Term("destination", "destinations"),
    val finish: Term = Term("finish", "finishes"),
    val reference: Term = Term("reference", "references"),
    val site: Term = Term("site", "sites"),
    val start: Term = Term("start", "starts"),
    val time: Term = Term("time", "times"),
) {
    companion object {
        /** The terms [theme] names, the app's own for those it leaves out. */
        fun of(theme: Theme): GhsTerms = GhsTerms().run {
            copy(
                activityType = theme.termActivityType ?: activityType,
                destination = theme.termDestination ?: destination,
                finish = theme.termFinish ?: finish,
                reference = theme.termReference ?: reference,
                site = theme.termSite ?: site,
                start = theme.termStart ?: start,
                time = theme.termTime ?: time,
            )
        }
    }
}
