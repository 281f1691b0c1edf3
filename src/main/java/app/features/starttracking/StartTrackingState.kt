/*
 * Immutable snapshot of the start-tracking screen: the chosen location, which prerequisites are
 * still pending, location preferences, panic button settings, motion monitoring and risk
 * assessment answers. Updates go through copy, as StartTrackingReducer does.
 */
package app.features.starttracking

import app.data.models.Location2

data class StartTrackingState(
    val location: Location2?,
    val requiresContactNotification: Boolean,
    val requiresPowerSaverModeDisabled: Boolean,
    val requiresNotificationsEnabled: Boolean,
    val autoFetchLocation: Boolean,
    val accurateLocationRequired: Boolean,
    val panicButtonType: String?,
    val panicButtonAutoConnect: Boolean,
    val phoneMotionMonitoringActive: Boolean,
    val riskAssessmentAnswers: List<*>?
) {
    /**
     * The hand-written toString lists every constructor property in order. A new property must be
     * added here too, or it will be missing from logs.
     */
    override fun toString(): String {
        return "StartTrackingState(location=$location, requiresContactNotification=$requiresContactNotification, " +
            "requiresPowerSaverModeDisabled=$requiresPowerSaverModeDisabled, " +
            "requiresNotificationsEnabled=$requiresNotificationsEnabled, autoFetchLocation=$autoFetchLocation, " +
            "accurateLocationRequired=$accurateLocationRequired, panicButtonType=$panicButtonType, " +
            "panicButtonAutoConnect=$panicButtonAutoConnect, phoneMotionMonitoringActive=$phoneMotionMonitoringActive, " +
            "riskAssessmentAnswers=$riskAssessmentAnswers)"
    }
}
