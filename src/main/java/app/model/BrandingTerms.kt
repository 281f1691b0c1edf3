/*
 * Groups 23 Term values, one per wording slot, into a single immutable value. ConstantsFactory
 * case 1 builds the default set, giving each Term a singular and a plural text. Because every
 * field has the same type, the constructor checks only the count of arguments, not their meaning.
 */
package app.model

import app.data.models.Term

data class BrandingTerms(
    val activity: Term,
    val activityType: Term,
    val autoCheckIn: Term,
    val cancel: Term,
    val destination: Term,
    val finish: Term,
    val homeSafe: Term,
    val iAmHomeSafe: Term,
    val journey: Term,
    val manualCheckIn: Term,
    val noAutoCheckIn: Term,
    val optionalNote: Term,
    val panic: Term,
    val platformName: Term,
    val poweredBy: Term,
    val reference: Term,
    val riskAssessment: Term,
    val start: Term,
    val site: Term,
    val siteCategory: Term,
    val supervisor: Term,
    val time: Term,
    val timer: Term
) {
    /**
     * The text is built by hand with the label GHSTerms rather than BrandingTerms, and lists the
     * fields in constructor order.
     */
    override fun toString(): String =
        "GHSTerms(activity=" + activity + ", activityType=" + activityType + ", autoCheckIn=" + autoCheckIn +
            ", cancel=" + cancel + ", destination=" + destination + ", finish=" + finish +
            ", homeSafe=" + homeSafe + ", iAmHomeSafe=" + iAmHomeSafe + ", journey=" + journey +
            ", manualCheckIn=" + manualCheckIn + ", noAutoCheckIn=" + noAutoCheckIn +
            ", optionalNote=" + optionalNote + ", panic=" + panic + ", platformName=" + platformName +
            ", poweredBy=" + poweredBy + ", reference=" + reference + ", riskAssessment=" + riskAssessment +
            ", start=" + start + ", site=" + site + ", siteCategory=" + siteCategory +
            ", supervisor=" + supervisor + ", time=" + time + ", timer=" + timer + ")"
}
