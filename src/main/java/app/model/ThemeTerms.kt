package app.model

import app.data.models.Term

/**
 * The organisation's words for the app's things, each singular and plural; ThemeProvider takes
 * them from the theme and fills the unset ones from the app's strings.
 */
data class ThemeTerms(
    val termActivity: Term,
    val termActivityType: Term,
    val termAutoCheckIn: Term,
    val termCancel: Term,
    val termDestination: Term,
    val termFinish: Term,
    val termHomeSafe: Term,
    val termIAmHomeSafe: Term,
    val termJourney: Term,
    val termManualCheckIn: Term,
    val termNoAutoCheckIn: Term,
    val termOptionalNote: Term,
    val termPanic: Term,
    val termPlatformName: Term,
    val termPoweredBy: Term,
    val termReference: Term,
    val termRiskAssessment: Term,
    val termStart: Term,
    val termSite: Term,
    val termSiteCategory: Term,
    val termSupervisor: Term,
    val termTime: Term,
    val termTimer: Term,
)
