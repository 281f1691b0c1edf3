/*
 * Setup event carrying an optional list of team leaders for approval.
 */
package app.setup

data class OnApprovalRequired(val teamLeaders: List<TeamLeaderInfo>?) : SetupEvent
